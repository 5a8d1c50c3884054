/*
 * Robolectric tests of the shop. They cover the product grid and slider on the shop tab, category
 * and typed search, product details with reviews, sharing and the seller link, the cart, checkout
 * totals with a coupon and a delivery address, and payment from the balance or through bkash.
 * Small helpers wait for rows to bind, read text from views, and check which screen the app asked
 * to start. Backend state is read back with plain GETs against the app's mainUrl, so cart size,
 * balance and sold count can be asserted after a purchase. The verified session starts with two
 * cart rows, 850 and 45, and a balance of 5000.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.shop.account.login;
import com.my.shop.food.food_shop;
import com.my.shop.homefragment.profile;
import com.my.shop.mart.bkash_payment;
import com.my.shop.mart.buyfailed;
import com.my.shop.mart.buysuccess;
import com.my.shop.mart.checkout;
import com.my.shop.mart.delivary_address;
import com.my.shop.mart.depositmethod;
import com.my.shop.mart.mart;
import com.my.shop.mart.myCart;
import com.my.shop.mart.productDetails;
import com.my.shop.mart.search_product;
import com.my.shop.profile.update_profile2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The shop tab, search, product details, cart, checkout and payment. */
public class ShopTest extends JobBase {
    // ---- helpers ----

    private static View shopTab() {
        // Starts the launcher and switches to the shop tab; the grid inside fills later, so
        // callers wait through row().
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.shop);
        return tab(main, mart.class);
    }

    private static View row(RecyclerView grid, int position) {
        // A holder exists only once the row is bound and laid out, so the wait needs both the item
        // count and a non-null holder.
        waitUntil(() -> grid.getAdapter().getItemCount() > position && grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Waits for the app to start a screen and returns its intent. */
    private static Intent started(Class<?> expected) {
        // A one-slot array carries the intent out of the lambda, which can only capture
        // effectively final locals; the assertion fails if a different screen was started.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The stand-in's answer to a GET, read as the app would read it. */
    private static String get(String path) throws Exception {
        // Opens mainUrl plus the path and reads the whole body as UTF-8, using the same base URL
        // the app is configured with.
        try (InputStream in = new URL(app().getString(R.string.mainUrl) + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int cartRows(String uid) throws Exception {
        // getcart returns a JSON array with one element per cart row.
        return new JSONArray(get("mart/getcart.php?uid=" + uid)).length();
    }

    private static String balance(String uid) throws Exception {
        // The balance sits at data.bdt in the userdata reply, as a string.
        return new JSONObject(get("userdata/userdata.php?uid=" + uid)).getJSONObject("data").getString("bdt");
    }

    private static int sold(String pid) throws Exception {
        // Reads sell_count from the first element of specific_product's array, so the count can be
        // compared before and after a purchase.
        return new JSONArray(get("mart/specific_product.php?id=" + pid)).getJSONObject(0).getInt("sell_count");
    }

    private static void savedAddress() {
        // Writes a complete address into the MyAddress preferences and commits it synchronously,
        // so a later buy press finds an address without visiting the address screen.
        app().getSharedPreferences("MyAddress", Context.MODE_PRIVATE).edit().putString("address", "House 5, Road 2, Dhaka")
                .putString("number", "01700000001").putString("note", "Call first").putString("name", "Rahim").commit();
    }

    /** myCart with the given rows ticked, then checkout once its totals are in. */
    private static ActivityController<checkout> checkoutOf(myCart cart, int... rows) {
        ListView list = cart.findViewById(R.id.listView);
        // Rows must be given in ascending order, with at least one: the wait compares the child
        // count against the last index only.
        waitUntil(() -> list.getChildCount() > rows[rows.length - 1]);
        for (int r : rows) {
            list.getChildAt(r).findViewById(R.id.checkbox).performClick();
        }
        click(cart, R.id.checkout);
        // Robolectric only records the started intent, so the checkout activity is built from that
        // intent and taken through setup here.
        ActivityController<checkout> controller = Robolectric.buildActivity(checkout.class, started(checkout.class)).setup();
        // The totals arrive asynchronously; the currency sign in the final price shows they have
        // been filled.
        waitUntil(() -> text(controller.get().getWindow().getDecorView(), R.id.finalPrice).contains("৳"));
        return controller;
    }

    // ---- each flow once ----

    @Test
    public void shopTabShowsProductsAndSlider() {
        View shop = shopTab();
        RecyclerView grid = shop.findViewById(R.id.recyclerView);
        View first = row(grid, 0);
        // The grid holds all twenty products once the first row is bound.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals("Cotton Casual Shirt", text(first, R.id.name));
        assertEquals("৳ 850", text(first, R.id.price));
        assertEquals("⭐2[4.5/5.0]", text(first, R.id.rating));
        // The slider's first child is its image; it counts as loaded once a drawable is set.
        ImageView slide = (ImageView) ((ViewGroup) shop.findViewById(R.id.image_slider)).getChildAt(0);
        waitUntil(() -> slide.getDrawable() != null);
    }

    @Test
    public void searchByTypedTextAndByEachCategory() {
        View shop = shopTab();
        int[] buttons = {R.id.men, R.id.women, R.id.children, R.id.vegetable, R.id.species, R.id.footware,
                R.id.mobile, R.id.electronic, R.id.watch, R.id.studies};
        String[] firsts = {"Cotton Casual Shirt", "Printed Three Piece", "Kids Cotton T-Shirt", "Fresh Potato",
                "Turmeric Powder", "Leather Sandal", "Smartphone X10 4/64GB", "Electric Kettle 1.8L",
                "Analog Wrist Watch", "Mathematics Guide Class 10"};
        // Each category button opens search results whose first name is that category's first
        // product; after settling, exactly two results remain.
        for (int i = 0; i < buttons.length; i++) {
            shop.findViewById(buttons[i]).performClick();
            RecyclerView grid = follow(search_product.class).findViewById(R.id.recyclerView);
            assertEquals(firsts[i], text(row(grid, 0), R.id.name));
            settle();
            assertEquals(2, grid.getAdapter().getItemCount());
        }

        shop.findViewById(R.id.search).performClick();
        search_product search = follow(search_product.class);
        RecyclerView grid = search.findViewById(R.id.recyclerView);
        // Waits for the unfiltered listing's first row before typing, so the later checks see the
        // answer to the typed search.
        row(grid, 0);
        type(search, R.id.search, "sneakers");
        click(search, R.id.searchButton);
        // A typed word narrows the list to one product.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1 && "Running Sneakers".equals(text(row(grid, 0), R.id.name)));

        type(search, R.id.search, "no such thing");
        click(search, R.id.searchButton);
        // A search with no match shows the nodata view and empties the adapter.
        waitUntil(() -> search.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void plainSearchAfterACategoryListsEverything() {
        View shop = shopTab();
        shop.findViewById(R.id.men).performClick();
        // The category results are closed before a plain search, which must not keep the category
        // filter and so lists all twenty products.
        follow(search_product.class).finish();
        shop.findViewById(R.id.search).performClick();
        RecyclerView grid = follow(search_product.class).findViewById(R.id.recyclerView);
        row(grid, 0);
        settle();
        assertEquals(20, grid.getAdapter().getItemCount());
    }

    @Test
    public void productDetailsShowReviewsShareTextAndShop() {
        RecyclerView grid = shopTab().findViewById(R.id.recyclerView);
        row(grid, 0).findViewById(R.id.card).performClick();
        productDetails details = follow(productDetails.class);
        View root = details.getWindow().getDecorView();
        waitUntil(() -> "Cotton Casual Shirt".equals(text(root, R.id.name)));
        assertEquals("850", text(root, R.id.price));
        // The sold line keeps its trailing spaces.
        assertEquals("120 Item Sold   ", text(root, R.id.sold));
        RecyclerView reviews = details.findViewById(R.id.recyclerView);
        waitUntil(() -> reviews.getAdapter().getItemCount() == 2);
        assertEquals("Very comfortable shirt, colour did not fade after washing.", text(row(reviews, 0), R.id.review));

        click(details, R.id.share);
        // Sharing goes through a chooser, so the real share intent is the chooser's EXTRA_INTENT
        // extra.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Here's the link to share  Cotton Casual Shirt : https://store.example/share?source=product&data=1",
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(details, R.id.shop);
        follow(food_shop.class);
        // After the shop link is clicked, food_shop.SHOP_ID must hold the product's shop id.
        assertEquals("2", food_shop.SHOP_ID);
    }

    @Test
    public void addToCartAndBuyNow() throws Exception {
        session(VERIFIED, "yes");
        RecyclerView grid = shopTab().findViewById(R.id.recyclerView);
        row(grid, 1).findViewById(R.id.card).performClick();
        productDetails details = follow(productDetails.class);
        waitUntil(() -> "Denim Jeans Pant".equals(text(details.getWindow().getDecorView(), R.id.name)));
        // A second product is opened from the search on this page and then left. The buttons
        // pressed next belong to the first details screen, which must still act on the jeans.
        click(details, R.id.search); // another product opened from this one, then back here
        row(follow(search_product.class).findViewById(R.id.recyclerView), 0).findViewById(R.id.card).performClick();
        follow(productDetails.class);

        click(details, R.id.addcart);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.status) != null);
        Dialog added = ShadowDialog.getLatestDialog();
        assertEquals("Cart Added Successfully", ((TextView) added.findViewById(R.id.status)).getText().toString());
        // Two rows existed before, so a third means the add reached the backend; the new row is
        // listed last.
        assertEquals(3, cartRows(VERIFIED));
        added.findViewById(R.id.cart).performClick();
        ListView list = follow(myCart.class).findViewById(R.id.listView);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Denim Jeans Pant", text(list.getChildAt(2), R.id.name));

        // Buy now adds one more row, four in all, and opens the cart.
        click(details, R.id.buynow);
        started(myCart.class);
        assertEquals(4, cartRows(VERIFIED));
    }

    @Test
    public void cartListsSelectsDeletesAndRefusesAnEmptyCheckout() throws Exception {
        session(VERIFIED, "yes");
        shopTab().findViewById(R.id.mycart).performClick();
        myCart cart = follow(myCart.class);
        ListView list = cart.findViewById(R.id.listView);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Cotton Casual Shirt", text(list.getChildAt(0), R.id.name));
        assertEquals("৳45", text(list.getChildAt(1), R.id.price2));

        // With nothing ticked, checkout shows a toast and starts no screen.
        click(cart, R.id.checkout);
        assertEquals("Select at least one item to checkout", toast());
        assertNull(nextStarted());

        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The row is ticked and then deleted, so a later checkout must not count the removed row
        // as selected.
        list.getChildAt(0).findViewById(R.id.delete).performClick(); // a ticked row, deleted
        waitUntil(() -> "Item Deleted".equals(toast()) && list.getChildCount() == 1);
        assertEquals("Fresh Potato", text(list.getChildAt(0), R.id.name));
        assertEquals(1, cartRows(VERIFIED));
        click(cart, R.id.checkout);
        assertEquals("Select at least one item to checkout", toast());
        assertNull(nextStarted());

        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        click(cart, R.id.checkout);
        // Ticking the remaining row passes only its product id to checkout.
        assertArrayEquals(new String[] {"302"}, started(checkout.class).getStringArrayExtra("selectedProductIds"));
    }

    @Test
    public void checkoutTotalsCouponAndAddress() throws Exception {
        // Every static field is set to an empty string by reflection before anything else runs;
        // the final assertion reads these fields directly, so they must start blank.
        for (Field f : depositmethod.class.getDeclaredFields()) { // no value left from an earlier checkout
            if (Modifier.isStatic(f.getModifiers())) {
                f.set(null, "");
            }
        }
        session(VERIFIED, "yes");
        shopTab().findViewById(R.id.mycart).performClick();
        ActivityController<checkout> controller = checkoutOf(follow(myCart.class), 0, 1);
        checkout screen = controller.get();
        View root = screen.getWindow().getDecorView();
        assertEquals("895.00 ৳", text(root, R.id.priceNow));
        assertEquals("60.00 ৳", text(root, R.id.delivaryCharges));
        assertEquals("955.00 ৳", text(root, R.id.finalPrice)); // rows 301 (850) and 302 (45) + 60
        assertEquals("2", text(root, R.id.totalItem));

        type(screen, R.id.code, "SAVE50");
        click(screen, R.id.apply);
        waitUntil(() -> "Cupon Code Applied".equals(text(root, R.id.cupontext)));
        // SAVE50 takes 50.00 off the final price, so 955.00 becomes 905.00.
        assertEquals("905.00 ৳", text(root, R.id.finalPrice));

        click(screen, R.id.address);
        delivary_address address = follow(delivary_address.class);
        type(address, R.id.name, "Rahim");
        type(address, R.id.number, "01700000001");
        type(address, R.id.address, "House 5, Road 2, Dhaka");
        type(address, R.id.note, "Call first");
        click(address, R.id.update);
        assertTrue(address.isFinishing());
        // Checkout is paused and resumed after the address screen finishes, and the saved address
        // must then show.
        controller.pause().resume();
        assertEquals("House 5, Road 2, Dhaka", text(root, R.id.myAddress));

        click(screen, R.id.buy);
        Intent pay = started(depositmethod.class);
        assertEquals(2, pay.getStringArrayExtra("selectedProductIds").length);
        // All nine values set on depositmethod are compared as one joined string, so a failure
        // prints every field; the amount is the discounted 905.00 and the discount is 50.00.
        assertEquals(String.join("|", "905.00", "SAVE50", "50.00", "2", VERIFIED, "Rahim", "01700000001",
                "House 5, Road 2, Dhaka", "Call first"), String.join("|", depositmethod.AMOUNT, depositmethod.CUPONCODE,
                depositmethod.CUPONAMMOUNT, depositmethod.TOTALITEM, depositmethod.UID, depositmethod.NAME,
                depositmethod.MOBILE, depositmethod.ADDRESS, depositmethod.NOTE));
    }

    @Test
    public void payFromBalance() throws Exception {
        session(VERIFIED, "yes");
        savedAddress();
        shopTab().findViewById(R.id.mycart).performClick();
        checkout screen = checkoutOf(follow(myCart.class), 0, 1).get();
        click(screen, R.id.buy);
        depositmethod pay = follow(depositmethod.class);
        click(pay, R.id.cashon);
        // Paying from the balance opens the success screen, which is built from its intent;
        // product 1's sell count rises from 120 to 121.
        buysuccess done = Robolectric.buildActivity(buysuccess.class, started(buysuccess.class)).setup().get();
        assertEquals(121, sold("1"));

        click(done, R.id.continues);
        MainActivity home = follow(MainActivity.class);
        // 5000 minus 955.00 leaves 4045, read first from preferences and then from the profile
        // tab's balance view.
        waitUntil(() -> "4045".equals(pref("bdt")));
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.profile);
        settle();
        assertEquals("4045 ৳", text(tab(home, profile.class), R.id.balance));
        tab(home, mart.class).findViewById(R.id.mycart).performClick();
        myCart cart = follow(myCart.class);
        settle();
        // The bought rows are gone, so the cart's adapter is empty.
        assertEquals(0, ((ListView) cart.findViewById(R.id.listView)).getAdapter().getCount());
    }

    // ---- branches ----

    @Test
    public void cartGatesSendToLoginOrVerification() throws Exception {
        // Each button gets both gates. With cleared preferences there is no login, so the app goes
        // to login. An unverified session gets a sheet whose verify button leads to
        // update_profile2, and no cart row is added.
        for (int button : new int[] {R.id.addcart, R.id.buynow}) {
            // Clears the app_name preferences, so each pass starts logged out.
            app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE).edit().clear().commit();
            // The details screen is started directly, so its product comes from this static id.
            productDetails.ID = "1";
            productDetails details = start(productDetails.class);
            click(details, button);
            started(login.class);
            assertTrue(details.isFinishing());

            session(UNVERIFIED, "no");
            details = start(productDetails.class);
            click(details, button);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(R.id.verify).performClick();
            started(update_profile2.class);
            assertTrue(details.isFinishing());
            settle();
            assertEquals(0, cartRows(UNVERIFIED));
        }
    }

    @Test
    public void refusedCouponAndEmptyAddress() {
        session(VERIFIED, "yes");
        checkout screen = checkoutOf(start(myCart.class), 0, 1).get();
        View root = screen.getWindow().getDecorView();
        type(screen, R.id.code, "SAVE50");
        click(screen, R.id.apply);
        waitUntil(() -> "Cupon Code Applied".equals(text(root, R.id.cupontext)));
        type(screen, R.id.code, "NOPE");
        click(screen, R.id.apply);
        // A second, unknown code replaces the accepted one: the label and a toast report it, and
        // the final price returns to 955.00.
        waitUntil(() -> "Invalid Cupon Code".equals(text(root, R.id.cupontext)));
        assertEquals("Invalid voucher code", toast());
        assertTrue(text(root, R.id.finalPrice).startsWith("955.00"));

        // Without an address, buy is refused with a toast and starts nothing.
        click(screen, R.id.buy);
        assertEquals("Set Delivary Address", toast());
        assertNull(nextStarted());

        savedAddress();
        click(screen, R.id.buy);
        started(depositmethod.class);
        // After the refused code, depositmethod gets the undiscounted 955.00 and a coupon code of
        // No.
        assertEquals("955.00", depositmethod.AMOUNT);
        assertEquals("No", depositmethod.CUPONCODE);
    }

    @Test
    public void shortBalanceFailsAndKeepsTheCart() throws Exception {
        String user = "01700000005"; // balance 800
        session(user, "yes");
        savedAddress();
        get("mart/addcart.php?uid=" + user + "&pid=1"); // 850 + 60
        checkout screen = checkoutOf(start(myCart.class), 0).get();
        click(screen, R.id.buy);
        click(follow(depositmethod.class), R.id.cashon);
        started(buyfailed.class);
        // The failed payment leaves the balance, the cart row and the sold count as they were.
        assertEquals("800", balance(user));
        assertEquals(1, cartRows(user));
        assertEquals(120, sold("1"));
    }

    @Test
    public void bkashUnpaidFailsWithoutAnOrder() throws Exception {
        session(VERIFIED, "yes");
        savedAddress();
        checkout screen = checkoutOf(start(myCart.class), 0, 1).get();
        click(screen, R.id.buy);
        click(follow(depositmethod.class), R.id.bkashauto);
        bkash_payment bkash = follow(bkash_payment.class);
        // The bkash screen shows the same 955.00 total that checkout computed.
        assertEquals("955.00 ৳", text(bkash.getWindow().getDecorView(), R.id.amount));
        click(bkash, R.id.pay);
        started(buyfailed.class);
        // An unpaid payment ends on the failure screen with the cart, the 5000 balance and the
        // sold count untouched.
        assertEquals(2, cartRows(VERIFIED));
        assertEquals("5000", balance(VERIFIED));
        assertEquals(120, sold("1"));

        backend("setBkashPaid", true); // a paid payment places the order without a debit
        // A new bkash_payment screen is started directly for the second attempt.
        click(start(bkash_payment.class), R.id.pay);
        started(buysuccess.class);
        // A paid payment empties the cart and counts the sale, while the balance stays at 5000.
        assertEquals(0, cartRows(VERIFIED));
        assertEquals("5000", balance(VERIFIED));
        assertEquals(121, sold("1"));
    }
}
