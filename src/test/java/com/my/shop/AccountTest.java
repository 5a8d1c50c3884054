/*
 * Drives the account screens under Robolectric: each test seeds or clears the session, starts a
 * screen, types and clicks as a user would, then follows the next started activity and asserts on
 * shared preferences, toasts, visible views and started Intents. Replies to requests arrive
 * asynchronously, so their results are awaited with waitUntil, while purely local checks are
 * asserted straight after the click. Two tests keep an ActivityController for MainActivity or
 * checkout so that screen can be stopped and resumed around the form it opened, as the system
 * would.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.my.shop.account.login;
import com.my.shop.homefragment.profile;
import com.my.shop.mart.checkout;
import com.my.shop.mart.delivary_address;
import com.my.shop.mart.mart;
import com.my.shop.mart.myCart;
import com.my.shop.mart.productDetails;
import com.my.shop.profile.support;
import com.my.shop.profile.update_profile2;
import com.my.shop.profile.update_success;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Login, logout, profile update, support and the delivery address. */
public class AccountTest extends JobBase {

    /**
     * Starts logged out, signs in from the profile tab, and expects the session keys, the
     * restarted MainActivity and the profile tab to reflect the verified user.
     */
    @Test
    public void loginFromTheProfileTabStoresTheSessionAndShowsTheUser() {
        View tab = profileTab(start(MainActivity.class));
        assertTrue(tab.findViewById(R.id.loginlay).isShown());
        press(tab, R.id.login);
        login screen = follow(login.class);
        type(screen, R.id.number, VERIFIED);
        type(screen, R.id.password, "pass1234");
        click(screen, R.id.login);
        // Login answers after a request, so the test waits for the screen to finish before reading
        // preferences.
        waitUntil(screen::isFinishing);

        assertEquals(VERIFIED, pref("uid"));
        assertEquals("Rahim Uddin", pref("name"));
        assertEquals("yes", pref("verification"));
        assertEquals("5000", pref("bdt"));
        assertTrue(loggedIn());
        MainActivity main = follow(MainActivity.class);
        // Masking with the two flags checks that both are set while ignoring any others the Intent
        // carries.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, main.getIntent().getFlags() & flags);
        tab = profileTab(main);
        assertFalse(tab.findViewById(R.id.loginlay).isShown());
        assertEquals("Rahim Uddin", text(tab, R.id.name));
        assertEquals(VERIFIED, text(tab, R.id.uid));
        assertEquals("5000 ৳", text(tab, R.id.balance));
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() {
        login screen = start(login.class);
        type(screen, R.id.number, VERIFIED);
        type(screen, R.id.password, "pass5678");
        click(screen, R.id.login);
        // A wrong password is refused by the reply, so its toast is awaited; the screen stays open
        // and no uid is stored.
        waitUntil(() -> "Wrong number or password".equals(toast()));
        settle();
        assertFalse(screen.isFinishing());
        assertEquals("", pref("uid"));
        assertFalse(loggedIn());

        // Empty fields are refused without a request: the toast is asserted right after each
        // click, and no activity is started.
        type(screen, R.id.password, "");
        click(screen, R.id.login);
        assertEquals("Enter number and password", toast());
        type(screen, R.id.number, "");
        type(screen, R.id.password, "pass1234");
        click(screen, R.id.login);
        assertEquals("Enter number and password", toast());
        settle();
        assertFalse(loggedIn());
        assertNull(nextStarted());
    }

    @Test
    public void logoutClearsTheSessionAndShowsTheLoginBlock() {
        session(VERIFIED, "yes");
        MainActivity main = start(MainActivity.class);
        // The test waits until the name preference is filled after MainActivity starts, before
        // reading the tab.
        waitUntil(() -> pref("name").equals("Rahim Uddin"));
        View tab = profileTab(main);
        assertTrue(tab.findViewById(R.id.afterlogin).isShown());
        assertFalse(tab.findViewById(R.id.loginlay).isShown());

        press(tab, R.id.logout);
        // Each session key must be back to empty; the key is the assertion message, so a failure
        // names it.
        for (String key : new String[] {"uid", "name", "profilepic", "verification", "bdt"}) {
            assertEquals(key, "", pref(key));
        }
        assertFalse(loggedIn());
        assertTrue(tab.findViewById(R.id.loginlay).isShown());
        assertFalse(tab.findViewById(R.id.afterlogin).isShown());
        press(tab, R.id.login);
        follow(login.class);
    }

    @Test
    public void updateProfileVerifiesTheAccountAndTheVerifySheetStops() {
        session(UNVERIFIED, "no");
        // A controller, rather than start, keeps a handle on MainActivity so it can be paused,
        // stopped and later restarted while the form covers it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        press(profileTab(main), R.id.update);
        update_profile2 form = follow(update_profile2.class);
        controller.pause().stop().saveInstanceState(new Bundle());
        type(form, R.id.name, "Karim Mia");
        type(form, R.id.occupation, "Teacher");
        click(form, R.id.choosePhoto);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult hands the picked Uri to the form's gallery launcher, which stores it as
        // imageUri and previews it; picture() makes that Uri readable.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        click(form, R.id.update);
        waitUntil(form::isFinishing);

        update_success done = follow(update_success.class);
        click(done, R.id.continues);
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The Intent from update_success is delivered to the existing MainActivity through
        // newIntent, and the test then waits for the refreshed verification flag.
        controller.restart().newIntent(back).resume();
        waitUntil(() -> pref("verification").equals("yes"));
        assertEquals("Karim Mia", pref("name"));
        // The stored picture name is expected to begin with profile_ followed by the account
        // number.
        assertTrue(pref("profilepic").startsWith("profile_" + UNVERIFIED));

        // A verified account adding the first shop product to its cart should get no bottom sheet,
        // only a dialog whose status reads the cart confirmation.
        BottomNavigationView bar = main.findViewById(R.id.bottomNavigationView);
        bar.setSelectedItemId(R.id.shop);
        RecyclerView products = tab(main, mart.class).findViewById(R.id.recyclerView);
        waitUntil(() -> products.getChildCount() > 0);
        products.getChildAt(0).performClick();
        productDetails details = follow(productDetails.class);
        settle();
        click(details, R.id.addcart);
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        waitUntil(() -> {
            TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.status);
            return status != null && status.getText().toString().equals("Cart Added Successfully");
        });
    }

    @Test
    public void updateProfileNeedsASessionAndANameAndShowsARefusal() {
        // Without a session the form finishes during onCreate and starts login.
        update_profile2 form = start(update_profile2.class);
        assertTrue(form.isFinishing());
        follow(login.class);

        session(UNVERIFIED, "no");
        form = start(update_profile2.class);
        // A name of one space is refused locally: the toast shows at once, the form stays and
        // nothing is started.
        type(form, R.id.name, " ");
        click(form, R.id.update);
        assertEquals("Name cannot be empty", toast());
        settle();
        assertFalse(form.isFinishing());
        assertNull(nextStarted());

        type(form, R.id.name, "Karim Mia");
        // update_profile2 checks only the name, so the refusal of a three-digit number comes back
        // as the reply's message and is awaited.
        type(form, R.id.number, "123");
        click(form, R.id.update);
        waitUntil(() -> "Enter an 11 digit mobile number".equals(toast()));
        assertFalse(form.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void supportCardsStartTheirIntents() {
        session(VERIFIED, "yes");
        press(profileTab(start(MainActivity.class)), R.id.support);
        support screen = follow(support.class);
        // The three arrays are parallel and follow the card order; each click's Intent is read
        // with nextStarted before the next click.
        int[] cards = {R.id.call, R.id.message, R.id.gmail, R.id.whatsapp, R.id.messenger, R.id.facebook};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_SENDTO,
                Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        String[] schemes = {"tel", "smsto", "mailto", "https", "https", "https"};
        for (int i = 0; i < cards.length; i++) {
            click(screen, cards[i]);
            Intent started = nextStarted();
            assertEquals(actions[i], started.getAction());
            assertEquals(schemes[i], started.getData().getScheme());
        }
    }

    @Test
    public void deliveryAddressIsSavedAndShownAgainFromTheCheckout() {
        session(VERIFIED, "yes");
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.shop);
        settle();
        press(tab(main, mart.class), R.id.mycart);
        myCart cart = follow(myCart.class);
        ListView rows = cart.findViewById(R.id.listView);
        waitUntil(() -> rows.getChildCount() > 0);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        click(cart, R.id.checkout);
        // checkout is built from the Intent that myCart started, so the test controls its
        // lifecycle.
        ActivityController<checkout> pay = Robolectric.buildActivity(checkout.class, nextStarted()).setup();
        settle();
        // text takes a View, so checkout's fields are looked up through its decor view; with no
        // saved address the prompt text shows.
        assertEquals("Add Delivary Address", text(pay.get().getWindow().getDecorView(), R.id.myAddress));

        click(pay.get(), R.id.address);
        delivary_address form = follow(delivary_address.class);
        // Stopping checkout while the address form is open lets restart and resume below show
        // whether checkout picks up the saved address.
        pay.pause().stop();
        // values and fields are parallel, so values[2] is the address checkout is expected to
        // display.
        String[] values = {"Rahim Uddin", "01700000001", "House 4, Road 2, Dhaka", "Call first"};
        int[] fields = {R.id.name, R.id.number, R.id.address, R.id.note};
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        click(form, R.id.update);
        assertEquals("Address Updated!", toast());
        assertTrue(form.isFinishing());
        pay.restart().resume();
        assertEquals(values[2], text(pay.get().getWindow().getDecorView(), R.id.myAddress));

        // Reopening the form must show all four saved values in their fields.
        click(pay.get(), R.id.address);
        form = follow(delivary_address.class);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], text(form.getWindow().getDecorView(), fields[i]));
        }
    }

    @Test
    public void deliveryAddressRefusesAnEmptyField() {
        // The note is left empty, which must block saving: the address key in the MyAddress
        // preferences stays empty.
        delivary_address form = start(delivary_address.class);
        type(form, R.id.name, "Rahim Uddin");
        type(form, R.id.number, "01700000001");
        type(form, R.id.address, "House 4, Road 2, Dhaka");
        click(form, R.id.update);
        assertEquals("Please fill in all fields!", toast());
        assertFalse(form.isFinishing());
        assertEquals("", app().getSharedPreferences("MyAddress", Context.MODE_PRIVATE).getString("address", ""));
    }

    /**
     * Selects the profile item and idles the main looper so the fragment switch completes before
     * tab looks up the fragment's view.
     */
    private static View profileTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.profile);
        shadowOf(Looper.getMainLooper()).idle();
        return tab(main, profile.class);
    }

    /**
     * Clicks a view inside a fragment's view, then idles the main looper so work posted by the
     * click runs before the next assertion.
     */
    private static void press(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads isLoggedIn from the preferences file named after the app, false when absent.
     */
    private static boolean loggedIn() {
        return app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("isLoggedIn", false);
    }

    /** A gallery's content Uri for a small PNG. */
    private static Uri picture() {
        // Encodes a 32 by 32 blue bitmap as PNG and registers it under a content Uri; the supplier
        // returns a fresh stream on each open, so the image can be read more than once.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://gallery.test/images/7");
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }
}
