/*
 * Robolectric tests of the recharge flow, reached from the profile tab or by starting a screen
 * directly. They cover the offer list filtered by operator and category, the buy screen paid from
 * the account balance or through the bkash screen, the login and verification gates, number
 * checks, and the two order lists. Helpers read each visible row's text into a list, so a whole
 * list is compared at once. Backend switches hold answers back or mark bkash payments paid.
 * Balances follow from the session's starting amount: the verified user's 5000 becomes 4502 after
 * one 498 offer.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.shop.account.login;
import com.my.shop.homefragment.profile;
import com.my.shop.mart.buyfailed;
import com.my.shop.mart.buysuccess;
import com.my.shop.profile.update_profile2;
import com.my.shop.sim.get_order;
import com.my.shop.sim.internet_order;
import com.my.shop.sim.offer;
import com.my.shop.sim.offer_buy;
import com.my.shop.sim.pay_with_bkash;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Recharge offers, buying one (balance or bKash), and the lists of what was bought. */
public class RechargeTest extends JobBase {

    /** MainActivity's profile tab, logged in, then the row that opens the screen. */
    private static <T extends Activity> T fromProfile(int row, Class<T> screen) {
        // Starts the launcher and switches the bottom bar to the profile tab, then lets queued
        // work run before the row is clicked, since the tab's views must exist first.
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.profile);
        settle();
        tab(main, profile.class).findViewById(row).performClick();
        return follow(screen);
    }

    /** The text of view id in each row the list shows. */
    private static List<String> column(Activity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are left out; an empty
        // list gives an empty result.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void showsOffers(offer screen, String... names) {
        // Waits until the names match in count and order, so a list that still holds the previous
        // filter's rows keeps waiting.
        waitUntil(() -> column(screen, R.id.offername).equals(Arrays.asList(names)));
    }

    /** The offer list's first row (Airtel combo, 498 Tk) tapped: the buy screen. */
    private static offer_buy buyScreen() {
        // The screen is started directly, so it uses whatever session the test has set; the first
        // row is the default list's only offer.
        offer list = start(offer.class);
        showsOffers(list, "10GB + 300 Min");
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        return follow(offer_buy.class);
    }

    private static void pay(offer_buy buy, String number, String confirm, int method) {
        buy.<TextView>findViewById(R.id.mobile).setText(number);
        buy.<TextView>findViewById(R.id.confirmmobile).setText(confirm);
        buy.findViewById(method).performClick();
        // Fills both number fields, picks the payment method view, then presses pay now; callers
        // pass R.id.account or R.id.bkash.
        click(buy, R.id.paynow);
    }

    @Test
    public void offersByOperatorAndCategory() {
        session(VERIFIED, "yes");
        offer screen = fromProfile(R.id.topup, offer.class);
        showsOffers(screen, "10GB + 300 Min");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TextView old = list.getChildAt(0).findViewById(R.id.orginalprice);
        assertEquals("550 ৳", old.getText().toString());
        // The regular price must be drawn struck through, which is checked through the paint flag
        // rather than the text.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("498 ৳", column(screen, R.id.amount).get(0));

        int[] operators = {R.id.banglalink, R.id.gp, R.id.robi, R.id.skitto, R.id.teletalk, R.id.airtel};
        String[] combos = {"8GB + 200 Min", "15GB + 500 Min", "7GB + 150 Min", "12GB + 250 Min", "5GB + 100 Min", "10GB + 300 Min"};
        // Each operator shows its own single combo; the last id is the operator shown at start, so
        // the loop ends back on the default list.
        for (int i = 0; i < operators.length; i++) {
            click(screen, operators[i]);
            showsOffers(screen, combos[i]);
        }
        // Categories are checked under one operator; switching back to combo gives the same row as
        // the operator alone.
        click(screen, R.id.gp);
        showsOffers(screen, "15GB + 500 Min");
        click(screen, R.id.internet);
        showsOffers(screen, "10GB Internet", "25GB Internet");
        click(screen, R.id.minutes);
        showsOffers(screen, "300 Minutes");
        click(screen, R.id.combo);
        showsOffers(screen, "15GB + 500 Min");

        // Both operator requests are held and then let go together. After the looper settles, only
        // the later operator's row may remain, so a late answer for the first operator must not
        // replace it.
        backend("hold", "recharge/offer.php"); // a second operator tapped before the first answers
        click(screen, R.id.banglalink);
        click(screen, R.id.robi);
        backend("release");
        showsOffers(screen, "7GB + 150 Min");
        settle();
        assertEquals(Arrays.asList("7GB + 150 Min"), column(screen, R.id.offername));
    }

    @Test
    public void buyAnOfferFromTheBalance() {
        session(VERIFIED, "yes");
        offer list = fromProfile(R.id.topup, offer.class);
        showsOffers(list, "10GB + 300 Min");
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        offer_buy buy = follow(offer_buy.class);
        assertEquals("10GB + 300 Min", buy.<TextView>findViewById(R.id.offername).getText().toString());
        assertEquals("498 ৳", buy.<TextView>findViewById(R.id.price).getText().toString());
        assertEquals("Regular 550৳", buy.<TextView>findViewById(R.id.orginalprice).getText().toString());

        // The same number twice with the balance method: the screen finishes and the success
        // screen follows.
        pay(buy, "01912345678", "01912345678", R.id.account);
        waitUntil(buy::isFinishing);
        follow(buysuccess.class);
        // The order is listed first among the recharge orders.
        get_order orders = fromProfile(R.id.currentorder, get_order.class);
        // One earlier order is already listed, so two rows means the new order arrived; it is
        // expected first.
        waitUntil(() -> column(orders, R.id.number).size() == 2);
        assertEquals("01912345678", column(orders, R.id.number).get(0));
        assertEquals("Payment: Account Balance", column(orders, R.id.payment).get(0));
        // The 5000 starting balance minus the 498 offer leaves 4502 in the stored bdt preference.
        waitUntil(() -> pref("bdt").equals("4502"));
    }

    @Test
    public void rechargeOrdersAndOfferHistoryListWhatWasBought() {
        session(VERIFIED, "yes");
        get_order orders = fromProfile(R.id.currentorder, get_order.class);
        // The verified session already has one completed order, shown in both the recharge order
        // list and the offer history.
        waitUntil(() -> column(orders, R.id.offername).equals(Arrays.asList("10GB Internet")));
        assertEquals("01811111111", column(orders, R.id.number).get(0));
        assertEquals("Status: Complete", column(orders, R.id.status).get(0));
        assertEquals("348 ৳", column(orders, R.id.amount).get(0));
        assertEquals("06 Dec 2026, 10:00 AM", column(orders, R.id.date).get(0));

        internet_order history = fromProfile(R.id.myorder, internet_order.class);
        waitUntil(() -> column(history, R.id.offername).equals(Arrays.asList("10GB Internet")));
        assertEquals("Validity: 30 Days", column(history, R.id.validity).get(0));
        assertEquals("01811111111", column(history, R.id.number).get(0));
        assertEquals("Status: Complete", column(history, R.id.status).get(0));
    }

    @Test
    public void buyingIsGatedByLoginAndVerification() {
        // With no session at all, paying finishes the buy screen and sends the user to login.
        offer_buy buy = buyScreen();
        pay(buy, "01912345678", "01912345678", R.id.account);
        assertTrue(buy.isFinishing());
        assertEquals(login.class.getName(), nextStarted().getComponent().getClassName());

        session(UNVERIFIED, "no");
        offer_buy unverified = buyScreen();
        pay(unverified, "01912345678", "01912345678", R.id.account);
        // An unverified session gets a dialog instead of a new screen; its verify button leads to
        // update_profile2.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        ShadowDialog.getLatestDialog().findViewById(R.id.verify).performClick();
        assertEquals(update_profile2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aShortOrUnequalNumberIsRefused() {
        session(VERIFIED, "yes");
        offer_buy buy = buyScreen();
        // Ten digits are refused, as are two eleven-digit numbers that differ in the last digit;
        // neither attempt leaves the screen.
        pay(buy, "0191234567", "0191234567", R.id.account);
        assertEquals("Invalid Number", toast());
        pay(buy, "01912345678", "01912345679", R.id.account);
        assertEquals("Invalid Number", toast());
        settle();
        assertNull(nextStarted());
        assertTrue(!buy.isFinishing());
    }

    @Test
    public void aShortBalanceFails() {
        // 800 covers one 498 offer and leaves 302, so the second identical purchase goes to the
        // failure screen.
        session("01700000005", "yes"); // balance 800: one 498 Tk offer, not two
        offer_buy first = buyScreen();
        pay(first, "01912345678", "01912345678", R.id.account);
        waitUntil(first::isFinishing);
        follow(buysuccess.class);
        offer_buy second = buyScreen();
        pay(second, "01912345678", "01912345678", R.id.account);
        waitUntil(second::isFinishing);
        follow(buyfailed.class);
    }

    @Test
    public void bkashUnpaidFailsAndPaidOrdersWithoutDebit() {
        session(VERIFIED, "yes");
        offer_buy buy = buyScreen();
        // Choosing the bkash method opens its payment screen showing the offer price.
        pay(buy, "01912345678", "01912345678", R.id.bkash);
        pay_with_bkash bkash = follow(pay_with_bkash.class);
        assertEquals("498 ৳", bkash.<TextView>findViewById(R.id.amount).getText().toString());
        // Until the backend marks payments paid, pressing pay ends on the failure screen.
        click(bkash, R.id.pay);
        waitUntil(bkash::isFinishing);
        follow(buyfailed.class);

        backend("setBkashPaid", true);
        pay(buyScreen(), "01912345678", "01912345678", R.id.bkash);
        pay_with_bkash paid = follow(pay_with_bkash.class);
        click(paid, R.id.pay);
        waitUntil(paid::isFinishing);
        follow(buysuccess.class);
        get_order orders = start(get_order.class);
        waitUntil(() -> column(orders, R.id.payment).size() == 2);
        assertEquals("Payment: bKash", column(orders, R.id.payment).get(0));
        // Relaunching the home screen reloads the profile into preferences. Once the name is back,
        // bdt still reads 5000, so a bkash purchase debits nothing.
        start(MainActivity.class);
        waitUntil(() -> pref("name").equals("Rahim Uddin"));
        assertEquals("5000", pref("bdt"));
    }

    /** No session: get_order sends no request and leaves no spinner. */
    @Test
    public void rechargeOrdersWithoutAUidStayEmpty() {
        // With no session, the order list stays at zero items and its loading animation is hidden
        // once queued work has run.
        get_order orders = start(get_order.class);
        settle();
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, orders.findViewById(R.id.lottie).getVisibility());
    }
}
