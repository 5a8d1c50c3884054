/*
 * Runs the food tab and its flows through Robolectric against the seeded backend. It covers the
 * tab's list, slider and ten category shortcuts, search, item details with reviews and add to
 * cart, a shop's three orderings, the cart's selection and delete, checkout with coupons and a
 * delivery address, cash and bKash payment outcomes, order history and reviews. The static fields
 * food_details.ID and food_shop.SHOP_ID are set before those screens start, and
 * payment_method.AMOUNT and CUPONCODE are read after the payment screen opens. The helpers at the
 * end wrap list lookups in scroll and wait steps, because every list fills asynchronously.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.my.shop.account.login;
import com.my.shop.food.food_cart;
import com.my.shop.food.food_checkout;
import com.my.shop.food.food_details;
import com.my.shop.food.food_review;
import com.my.shop.food.food_shop;
import com.my.shop.food.order_history;
import com.my.shop.food.ordered_food_details;
import com.my.shop.food.payment_method;
import com.my.shop.food.search_food;
import com.my.shop.homefragment.food;
import com.my.shop.homefragment.profile;
import com.my.shop.mart.afterorder.review_success;
import com.my.shop.mart.bkash_payment;
import com.my.shop.mart.buyfailed;
import com.my.shop.mart.buysuccess;
import com.my.shop.mart.delivary_address;
import com.my.shop.mart.search_product;
import com.my.shop.profile.support;
import com.my.shop.profile.update_profile2;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The food tab, search, details, shops, cart, checkout, payment, orders and reviews. */
public class FoodTest extends JobBase {

    // ---- food tab ----

    @Test
    public void foodTabShowsItemsSliderShortcutsAndCart() {
        session(VERIFIED, "yes");
        // foodTab starts a new MainActivity and switches its bottom navigation to the food tab.
        MainActivity main = foodTab();
        View tab = tab(main, food.class);
        RecyclerView items = tab.findViewById(R.id.recyclerView);
        // The tab's first page holds 20 items.
        waitUntil(() -> count(items) == 20);
        // The slider's first child is taken to be an ImageView; its drawable appears once the
        // image has loaded.
        ImageView slide = (ImageView) ((android.view.ViewGroup) tab.findViewById(R.id.image_slider)).getChildAt(0);
        waitUntil(() -> slide.getDrawable() != null);

        int[] shortcuts = {R.id.coffe, R.id.drinks, R.id.burger, R.id.pizza, R.id.sandwich, R.id.cake,
                R.id.briyani, R.id.khicuri, R.id.kalabhuna, R.id.honey};
        // Each shortcut opens search_food for its category, and FIRST_OF_CATEGORY is matched by
        // index, so the two arrays must stay in the same order; each category has 2 seeded items.
        for (int i = 0; i < shortcuts.length; i++) {
            tab.findViewById(shortcuts[i]).performClick();
            RecyclerView found = list(follow(search_food.class));
            String first = FIRST_OF_CATEGORY[i];
            waitUntil(() -> count(found) == 2 && text(row(found, 0), R.id.name).equals(first));
        }

        // Row 0 of the tab is Cappuccino, which opens its details screen.
        row(items, 0).findViewById(R.id.card).performClick();
        food_details details = follow(food_details.class);
        waitUntil(() -> text(details, R.id.name).equals("Cappuccino"));

        tab.findViewById(R.id.mycart).performClick();
        // The session's cart holds 2 seeded items.
        ListView cart = follow(food_cart.class).findViewById(R.id.listView);
        waitUntil(() -> cart.getAdapter().getCount() == 2);
    }

    /** The first item (seed order) of each shortcut's category, in food.java's order. */
    private static final String[] FIRST_OF_CATEGORY = {"Cappuccino", "Mango Lassi", "Classic Beef Burger",
            "Chicken BBQ Pizza 10 inch", "Club Sandwich", "Chocolate Cake 1 lb", "Kacchi Biryani Full",
            "Bhuna Khichuri with Beef", "Chittagong Kala Bhuna", "Sundarban Honey 500 g"};

    // ---- search ----

    @Test
    public void searchFoodListsAllThenTypedTextThenOpensTheItem() {
        MainActivity main = foodTab();
        tab(main, food.class).findViewById(R.id.search).performClick();
        search_food search = follow(search_food.class);
        RecyclerView found = list(search);
        // With nothing typed, the search lists the full first page of 20.
        waitUntil(() -> count(found) == 20);
        type(search, R.id.search, "kacchi");
        click(search, R.id.searchButton);
        // kacchi matches a single item.
        waitUntil(() -> count(found) == 1);
        row(found, 0).findViewById(R.id.card).performClick();
        // Tapping a result sets the static food_details.ID before the screen starts, so the id can
        // be checked ahead of follow.
        assertEquals("13", food_details.ID);
        food_details details = follow(food_details.class);
        waitUntil(() -> text(details, R.id.name).equals("Kacchi Biryani Full"));
    }

    // ---- item details and shops ----

    @Test
    public void foodDetailsShowsItemReviewsAddsToCartAndOpensItsShop() {
        session(VERIFIED, "yes");
        RecyclerView items = tab(foodTab(), food.class).findViewById(R.id.recyclerView);
        waitUntil(() -> count(items) == 20);
        // Row 4 is Classic Beef Burger from Dhaka Food Corner.
        row(items, 4).findViewById(R.id.card).performClick();
        food_details details = follow(food_details.class);
        waitUntil(() -> text(details, R.id.name).equals("Classic Beef Burger"));
        assertEquals("Dhaka Food Corner", text(details, R.id.source));
        RecyclerView reviews = list(details);
        waitUntil(() -> count(reviews) == 1);
        assertEquals("Juicy patty, soft bun.", text(row(reviews, 0), R.id.review));

        click(details, R.id.addcart);
        // Add to cart answers with a status dialog, and its cart button opens food_cart.
        waitUntil(() -> "Cart Added Successfully".equals(dialogText(R.id.status)));
        ShadowDialog.getLatestDialog().findViewById(R.id.cart).performClick();
        ListView cart = follow(food_cart.class).findViewById(R.id.listView);
        // The 2 seeded cart rows plus the burger make 3.
        waitUntil(() -> cart.getAdapter().getCount() == 3);

        // Shop 1 orders its items differently on each of the three buttons.
        click(details, R.id.shopinfo);
        food_shop shop = follow(food_shop.class);
        RecyclerView shopItems = list(shop);
        // names reads the first two rows; the default ordering puts the burger first.
        waitUntil(() -> names(shopItems).equals("Classic Beef Burger, Mango Lassi"));
        assertEquals("Dhaka Food Corner", text(shop, R.id.name));
        click(shop, R.id.topsell);
        waitUntil(() -> names(shopItems).equals("Classic Beef Burger, Crispy Chicken Burger"));
        click(shop, R.id.all);
        waitUntil(() -> names(shopItems).equals("Mango Lassi, Classic Beef Burger"));
        row(shopItems, 0).findViewById(R.id.card).performClick();
        food_details picked = follow(food_details.class);
        waitUntil(() -> text(picked, R.id.name).equals("Mango Lassi"));

        // Kacchi House opened from one of its items: the first shop and item keep their own.
        click(details("13"), R.id.shopinfo);
        follow(food_shop.class);
        // shop and details are the earlier screens: toprated and buy now on them must still act
        // for Dhaka Food Corner and the burger after the second shop has opened.
        click(shop, R.id.toprated);
        waitUntil(() -> names(shopItems).equals("Classic Beef Burger, Mango Lassi"));
        click(details, R.id.buynow);
        // await, not follow, because buy now starts the cart only after the add-to-cart answer;
        // the burger added again is the fourth row.
        ListView again = await(food_cart.class).findViewById(R.id.listView);
        waitUntil(() -> again.getAdapter().getCount() == 4);
        assertEquals("Classic Beef Burger", text(again.getAdapter().getView(3, null, again), R.id.name));
    }

    @Test
    public void addToCartGates() {
        food_details guest = details("5");
        // Without a session, add to cart starts login and finishes the details screen.
        click(guest, R.id.addcart);
        assertEquals(login.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guest.isFinishing());

        session(UNVERIFIED, "no");
        food_details unverified = details("5");
        click(unverified, R.id.buynow);
        // An unverified account gets a verify dialog whose button opens update_profile2.
        ShadowDialog.getLatestDialog().findViewById(R.id.verify).performClick();
        assertEquals(update_profile2.class.getName(), nextStarted().getComponent().getClassName());

        session(VERIFIED, "yes");
        click(details("5"), R.id.buynow);
        // A verified buy now opens the cart with the burger added to the 2 seeded items.
        ListView cart = await(food_cart.class).findViewById(R.id.listView);
        waitUntil(() -> cart.getAdapter().getCount() == 3);
    }

    // ---- cart ----

    @Test
    public void foodCartListsDeletesAndChecksOutTheSelection() {
        session(VERIFIED, "yes");
        tab(foodTab(), food.class).findViewById(R.id.mycart).performClick();
        food_cart cart = follow(food_cart.class);
        ListView list = cart.findViewById(R.id.listView);
        // getChildCount counts the rows that are laid out, which here are both items.
        waitUntil(() -> list.getChildCount() == 2);
        // A ticked row's view, reused for the other row and back as the list scrolls, stays ticked.
        View first = list.getChildAt(0);
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(true);
        // Passing the ticked row's view as the reusable view rebinds it to row 1 and then back to
        // row 0, which acts out recycling without scrolling.
        list.getAdapter().getView(1, first, list);
        list.getAdapter().getView(0, first, list);
        assertTrue(((CheckBox) first.findViewById(R.id.checkbox)).isChecked());
        // A ticked row that is deleted leaves the selection: checkout then has nothing to send.
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // Waits for the delete answer and for the list to shrink to 1 row.
        waitUntil(() -> "Item Deleted".equals(toast()) && list.getChildCount() == 1);
        click(cart, R.id.checkout);
        assertEquals("Select at least one item to checkout", toast());
        // The row left after the delete is Mango Lassi.
        assertEquals("Mango Lassi", text(list.getChildAt(0), R.id.name));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        click(cart, R.id.checkout);
        Intent next = nextStarted();
        assertEquals(food_checkout.class.getName(), next.getComponent().getClassName());
        // Only the ticked item's id, 402, goes out in the selectedProductIds extra.
        assertEquals(Arrays.asList("402"), Arrays.asList(next.getStringArrayExtra("selectedProductIds")));
    }

    @Test
    public void searchAndShopScreensEndTheirRequestThreadsWhenClosed() {
        // The baseline count of Volley dispatcher threads is taken before any screen opens.
        long before = volleyThreads();
        food_shop.SHOP_ID = "1";
        ActivityController<food_shop> shop = Robolectric.buildActivity(food_shop.class).setup();
        ActivityController<search_food> search = Robolectric.buildActivity(search_food.class).setup();
        ActivityController<search_product> products = Robolectric.buildActivity(search_product.class).setup();
        click(shop.get(), R.id.all);
        click(search.get(), R.id.searchButton);
        click(products.get(), R.id.searchButton);
        // Waiting until all three lists have loaded means each screen's request queue has started.
        waitUntil(() -> count(list(shop.get())) > 0 && count(list(search.get())) == 20 && count(list(products.get())) == 20);
        // Volley starts 4 network dispatchers per queue, so three screens add 12.
        assertEquals(before + 12, volleyThreads()); // one queue, four request threads, a screen
        shop.destroy();
        search.destroy();
        products.destroy();
        // Destroying the screens must stop their queues, bringing the count back to the baseline.
        waitUntil(() -> volleyThreads() == before);
    }

    private static long volleyThreads() {
        // Thread.getAllStackTraces lists only live threads, so stopped dispatchers drop out of the
        // count.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    // ---- checkout and payment ----

    @Test
    public void checkoutWithCouponAndAddressPaysFromBalance() {
        session(VERIFIED, "yes");
        food_checkout checkout = checkout();
        assertEquals("2", text(checkout, R.id.totalItem));
        // The 2 items cost 500.00, and finalPrice before any coupon is 560.00, which is 500.00
        // plus 60.00 delivery.
        assertEquals("500.00 ৳", text(checkout, R.id.priceNow));
        assertEquals("570.00 ৳", text(checkout, R.id.totalPrice));
        assertEquals("60.00 ৳", text(checkout, R.id.delivaryCharges));
        type(checkout, R.id.code, "SAVE50");
        click(checkout, R.id.apply);
        // SAVE50 takes 50 off the 560.00 total, leaving 510.00.
        waitUntil(() -> text(checkout, R.id.finalPrice).equals("510.00 ৳"));

        click(checkout, R.id.buy);
        // Buying without an address only shows a toast.
        assertEquals("Set Delivary Address", toast());
        setAddress(checkout);
        click(checkout, R.id.buy);
        payment_method pay = follow(payment_method.class);
        // The cashon option pays from the account balance and leads to buysuccess.
        click(pay, R.id.cashon);
        click(await(buysuccess.class), R.id.continues);
        follow(MainActivity.class);
        // The balance preference drops by the 510 paid, to 4490.
        waitUntil(() -> pref("bdt").equals("4490"));

        RecyclerView orders = list(orderHistory());
        // The 3 earlier orders plus one for each of the 2 ordered items make 5, with the newest,
        // still pending, first.
        waitUntil(() -> count(orders) == 5);
        assertEquals("pending", text(row(orders, 0), R.id.statusText));
    }

    @Test
    public void refusedCouponKeepsTheTotal() {
        session(VERIFIED, "yes");
        food_checkout checkout = checkout();
        type(checkout, R.id.code, "SAVE50");
        click(checkout, R.id.apply);
        waitUntil(() -> text(checkout, R.id.finalPrice).equals("510.00 ৳"));
        type(checkout, R.id.code, "FOOD100");
        click(checkout, R.id.apply);
        waitUntil(() -> "Invalid voucher code".equals(toast()));
        // A refused code puts Invalid Cupon Code on the screen and the total returns to 560.00.
        assertEquals("Invalid Cupon Code", text(checkout, R.id.cupontext));
        assertEquals("560.00 ৳", text(checkout, R.id.finalPrice));
        // The refused code also drops the one applied before: the full total is what is paid.
        setAddress(checkout);
        click(checkout, R.id.buy);
        follow(payment_method.class);
        // The payment screen gets the full 560.00, with CUPONCODE set to No.
        assertEquals("560.00", payment_method.AMOUNT);
        assertEquals("No", payment_method.CUPONCODE);
    }

    @Test
    public void commaDecimalLocaleAppliesTheCouponAndPaysInPlainDigits() {
        Locale before = Locale.getDefault();
        // The default locale is process-wide, so it is restored in finally for the tests that run
        // after this one.
        Locale.setDefault(Locale.GERMANY);
        try {
            session(VERIFIED, "yes");
            // checkout(null) is used here because checkout() waits for 560.00 with a dot, which
            // this locale shows as 560,00.
            food_checkout checkout = checkout(null);
            waitUntil(() -> text(checkout, R.id.finalPrice).equals("560,00 ৳"));
            type(checkout, R.id.code, "SAVE50");
            click(checkout, R.id.apply);
            waitUntil(() -> text(checkout, R.id.finalPrice).equals("510,00 ৳"));
            setAddress(checkout);
            click(checkout, R.id.buy);
            follow(payment_method.class);
            // The amount passed to payment uses a dot whatever the locale: 510.00.
            assertEquals("510.00", payment_method.AMOUNT);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void nextCheckoutStartsWithoutTheLastCoupon() {
        session(VERIFIED, "yes");
        food_checkout first = checkout();
        type(first, R.id.code, "SAVE50");
        click(first, R.id.apply);
        waitUntil(() -> text(first, R.id.finalPrice).equals("510.00 ৳"));
        // Closing the first checkout with SAVE50 applied; the second must start at 560.00 without
        // it.
        first.finish();
        food_checkout second = checkout();
        // A closed checkout stops looking for the address: a later one is not put on it.
        food_checkout closed = Robolectric.buildActivity(food_checkout.class, first.getIntent()).setup().destroy().get();
        setAddress(second);
        waitUntil(() -> text(second, R.id.myAddress).startsWith("House 5"));
        // Two settles leave any late address callback time to reach the closed screen before its
        // placeholder text is checked.
        settle();
        settle();
        assertEquals("Add Delivary Address", text(closed, R.id.myAddress));
        click(second, R.id.buy);
        follow(payment_method.class);
        // The second checkout pays the full total with no coupon.
        assertEquals("560.00", payment_method.AMOUNT);
        assertEquals("No", payment_method.CUPONCODE);
    }

    @Test
    public void shortBalanceEndsInBuyFailedAndKeepsTheCart() {
        // This account's balance is too low for item 20, so paying cash fails.
        session("01700000005", "yes");
        click(details("20"), R.id.buynow);
        payment_method pay = pay(await(food_cart.class));
        click(pay, R.id.cashon);
        await(buyfailed.class);
        // After the failure, the cart still holds that single item.
        ListView cart = start(food_cart.class).findViewById(R.id.listView);
        waitUntil(() -> cart.getAdapter().getCount() == 1);
    }

    @Test
    public void unpaidBkashEndsInBuyFailedWithNoOrder() {
        session(VERIFIED, "yes");
        payment_method pay = pay(null);
        click(pay, R.id.bkashauto);
        bkash_payment bkash = follow(bkash_payment.class);
        assertEquals("560.00 ৳", text(bkash, R.id.amount));
        // The bKash payment is left unpaid, so pay ends in buyfailed.
        click(bkash, R.id.pay);
        await(buyfailed.class);
        RecyclerView orders = list(orderHistory());
        // No order is added, so the history still shows the 3 seeded orders, and the cart keeps
        // both items.
        waitUntil(() -> count(orders) == 3);
        ListView cart = start(food_cart.class).findViewById(R.id.listView);
        waitUntil(() -> cart.getAdapter().getCount() == 2);
    }

    // ---- orders and reviews ----

    @Test
    public void orderHistoryOpensRunningOrderDetailsAndDeliveredOrderReview() {
        session(VERIFIED, "yes");
        RecyclerView orders = list(orderHistory());
        waitUntil(() -> count(orders) == 3);
        // Row 0 is the running order 502, still processing.
        assertEquals("processing", text(row(orders, 0), R.id.statusText));
        row(orders, 0).findViewById(R.id.details).performClick();
        ordered_food_details details = follow(ordered_food_details.class);
        waitUntil(() -> text(details, R.id.orderids).equals("502"));
        assertEquals("Classic Beef Burger", text(details, R.id.product_name));
        assertEquals("Dhaka Food Corner", text(details, R.id.shopname));
        click(details, R.id.agent);
        assertEquals(support.class.getName(), nextStarted().getComponent().getClassName());
        click(details, R.id.seller);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The seller button dials the shop's number through ACTION_DIAL with a tel: Uri.
        assertEquals("tel:01711000001", dial.getDataString());

        // Row 1 is in the delivared state, and its next button opens the review form for that
        // item.
        assertEquals("delivared", text(row(orders, 1), R.id.statusText));
        row(orders, 1).findViewById(R.id.next).performClick();
        food_review review = follow(food_review.class);
        assertEquals("Kacchi Biryani Full", text(review, R.id.product_name));
    }

    @Test
    public void reviewOfADeliveredOrderRefusesEmptyTextAndIsShownOnTheItem() {
        session(VERIFIED, "yes");
        RecyclerView orders = list(orderHistory());
        waitUntil(() -> count(orders) == 3);
        // The details button of the delivered order also leads to its review form.
        row(orders, 1).findViewById(R.id.details).performClick();
        food_review review = follow(food_review.class);
        click(review, R.id.makeReview);
        // Submitting without text is refused with a toast.
        assertEquals("Post text cannot be empty", toast());
        ((RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        type(review, R.id.reviewText, "Hot and on time.");
        click(review, R.id.makeReview);
        await(review_success.class);
        RecyclerView reviews = list(details("13"));
        // Item 13 had 2 reviews; the new one makes 3 and is listed first.
        waitUntil(() -> count(reviews) == 3);
        assertEquals("Hot and on time.", text(row(reviews, 0), R.id.review));
        // The rating cell starts with the 4 stars just given.
        assertEquals("4⭐[5.0]", text(row(reviews, 0), R.id.rating));
    }

    // ---- helpers ----

    private static MainActivity foodTab() {
        // Each call starts a new MainActivity; settling lets the tab switch finish before the
        // caller looks up the fragment.
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.food);
        settle();
        return main;
    }

    /** Waits for the app to start that screen (after an answer), then starts it as follow does. */
    private static <T extends Activity> T await(Class<T> screen) {
        // A one-slot array lets the lambda keep the last intent it saw, because locals used in a
        // lambda must be effectively final.
        Intent[] last = new Intent[1];
        waitUntil(() -> {
            Intent next = nextStarted();
            // nextStarted hands out each intent once, so the latest one seen is kept and a later
            // null does not erase it; only that latest intent is matched.
            last[0] = next != null ? next : last[0];
            return last[0] != null && last[0].getComponent().getClassName().equals(screen.getName());
        });
        // The screen is built from the started intent so its extras reach it.
        return Robolectric.buildActivity(screen, last[0]).setup().get();
    }

    /**
     * food_details reads the item id from the static ID, so it is set before the start; a
     * non-empty name means the item has loaded.
     */
    private static food_details details(String id) {
        food_details.ID = id;
        food_details details = start(food_details.class);
        waitUntil(() -> !text(details, R.id.name).isEmpty());
        return details;
    }

    /** The session's whole food cart, selected and checked out, its totals loaded. */
    private static food_checkout checkout(food_cart cart) {
        // A null cart means a fresh cart screen is started; pay can pass one that is already open.
        if (cart == null) {
            cart = start(food_cart.class);
        }
        ListView list = cart.findViewById(R.id.listView);
        // Only rows that are laid out are ticked, so this selects the whole cart only while every
        // row fits on screen.
        waitUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            ((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)).setChecked(true);
        }
        click(cart, R.id.checkout);
        food_checkout checkout = follow(food_checkout.class);
        // Waits for any final price; checkout() waits for the exact default of 560.00.
        waitUntil(() -> !text(checkout, R.id.finalPrice).isEmpty());
        return checkout;
    }

    private static food_checkout checkout() {
        food_checkout checkout = checkout(null);
        waitUntil(() -> text(checkout, R.id.finalPrice).equals("560.00 ৳"));
        return checkout;
    }

    /** Checkout of the cart with an address set, then buy: the payment screen. */
    private static payment_method pay(food_cart cart) {
        // Checkout, then address, then buy: the returned screen is payment_method with the totals
        // set.
        food_checkout checkout = checkout(cart);
        setAddress(checkout);
        click(checkout, R.id.buy);
        return follow(payment_method.class);
    }

    private static order_history orderHistory() {
        // The order history is reached from the profile tab's food_order button.
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.profile);
        settle();
        tab(main, profile.class).findViewById(R.id.food_order).performClick();
        return follow(order_history.class);
    }

    private static String names(RecyclerView list) {
        // Returns empty below 2 rows, so a wait keeps polling instead of throwing while the list
        // loads.
        return count(list) < 2 ? "" : text(row(list, 0), R.id.name) + ", " + text(row(list, 1), R.id.name);
    }

    private static void setAddress(food_checkout checkout) {
        // Fills in and saves the delivery address form; the checkout screen picks the address up
        // afterwards.
        click(checkout, R.id.address);
        delivary_address address = follow(delivary_address.class);
        type(address, R.id.address, "House 5, Road 2, Mirpur");
        type(address, R.id.number, VERIFIED);
        type(address, R.id.note, "Ring twice");
        type(address, R.id.name, "Rahim Uddin");
        click(address, R.id.update);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // A missing id or a view that is not a TextView gives empty text, so wait conditions keep
        // polling instead of failing.
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one lacks the view.
        return d == null || d.findViewById(id) == null ? null : ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
