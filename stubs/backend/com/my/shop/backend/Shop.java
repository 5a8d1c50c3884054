// Stand-in for the app's backend, which cannot be had: the mart and food paths (catalogues, carts,
// checkout totals, coupons, orders, order reviews, shops, sliders), kept in Backend's memory.
package com.my.shop.backend;

import static com.my.shop.backend.Backend.failed;
import static com.my.shop.backend.Backend.find;
import static com.my.shop.backend.Backend.money;
import static com.my.shop.backend.Backend.newId;
import static com.my.shop.backend.Backend.num;
import static com.my.shop.backend.Backend.number;
import static com.my.shop.backend.Backend.obj;
import static com.my.shop.backend.Backend.ok;
import static com.my.shop.backend.Backend.rows;
import static com.my.shop.backend.Backend.table;
import static com.my.shop.backend.Backend.user;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Shop {
    /** The one delivery rule: a fixed charge per order, mart and food alike. */
    static final double DELIVERY_CHARGE = 60;
    static final String NEW_ORDER = "pending", DELIVERED = "delivared";

    private Shop() {}

    static void routes(Map<String, Backend.Route> routes) {
        for (String kind : new String[] {"mart", "food"}) {
            routes.put(kind + "/imageslider.php", r -> sliders(kind));
            routes.put(kind + "/get_review.php", r -> reviews(kind, r.p("pid")));
            routes.put(kind + "/addcart.php", r -> addCart(kind, r));
            routes.put(kind + "/getcart.php", r -> getCart(kind, r.p("uid")));
            routes.put(kind + "/delete_cart.php", r -> deleteCart(kind, r.p("id")));
            routes.put(kind + "/check_out.php", r -> checkOut(kind, r.body));
            routes.put(kind + "/createorder.php", r -> order(kind, r, false));
            routes.put(kind + "/createorder2.php", r -> order(kind, r, true));
        }
        routes.put("mart/product.php", r -> list("mart", r.p("search")));
        routes.put("mart/specific_product.php", r -> one("mart", r.p("id")));
        routes.put("mart/applycupon.php", Shop::applyCoupon);
        routes.put("food/item.php", r -> list("food", r.p("search")));
        routes.put("food/specific_item.php", r -> one("food", r.p("id")));
        routes.put("food/shop_details.php", Shop::shopDetails);
        routes.put("food/order_review.php", Shop::orderReview);
        routes.put("food/my_order.php", Shop::myOrders);
        routes.put("food/orderid_details.php", Shop::orderDetails);
    }

    private static String items(String kind) {
        return kind.equals("mart") ? "mart_products" : "food_items";
    }

    private static JSONObject item(String kind, String id) throws JSONException {
        return id.isEmpty() ? null : find(items(kind), "id", id);
    }

    /** A catalogue row with its computed keys: ratings from reviews, carts, discount, shop name. */
    private static JSONObject view(String kind, JSONObject p) throws JSONException {
        JSONObject o = new JSONObject(p.toString());
        String id = p.getString("id");
        List<JSONObject> reviews = rows(kind + "_reviews", "pid", id);
        double sum = 0;
        for (JSONObject r : reviews) {
            sum += r.getDouble("rating");
        }
        double price = p.getDouble("price"), old = p.getDouble("oldprice");
        o.put("discount_percentage", old > price ? Math.round((old - price) * 100 / old) : 0);
        o.put("total_rating", reviews.size());
        o.put("average_rating", String.format(Locale.ROOT, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size()));
        o.put("total_cart", rows(kind + "_cart", "pid", id).size());
        if (kind.equals("food")) {
            JSONObject shop = find("food_shops", "shop_id", p.getString("shop_id"));
            o.put("shop_name", shop == null ? "" : shop.getString("name"));
        }
        return o;
    }

    /** Everything, or the rows whose category is the term or whose name or description holds it. */
    private static JSONArray list(String kind, String search) throws JSONException {
        String term = search.trim().toLowerCase(Locale.ROOT);
        JSONArray out = new JSONArray();
        for (JSONObject p : rows(items(kind), p -> true)) {
            if (term.isEmpty() || p.getString("category").equalsIgnoreCase(term)
                    || p.getString("name").toLowerCase(Locale.ROOT).contains(term)
                    || p.getString("discription").toLowerCase(Locale.ROOT).contains(term)) {
                out.put(view(kind, p));
            }
        }
        return out;
    }

    private static JSONArray one(String kind, String id) throws JSONException {
        JSONObject p = item(kind, id);
        return p == null ? new JSONArray() : new JSONArray().put(view(kind, p));
    }

    private static JSONArray sliders(String kind) throws JSONException {
        JSONArray out = new JSONArray();
        String dir = Backend.BASE + "admin/" + kind + "/Images/";
        for (JSONObject s : rows(kind + "_sliders", s -> true)) {
            out.put(obj("image1", dir + s.getString("image1"), "image2", dir + s.getString("image2"),
                    "image3", dir + s.getString("image3")));
        }
        return out;
    }

    /** Reviews of one item, newest first, joined with the reviewer. */
    private static JSONArray reviews(String kind, String pid) throws JSONException {
        List<JSONObject> found = rows(kind + "_reviews", "pid", pid);
        Collections.reverse(found);
        JSONArray out = new JSONArray();
        for (JSONObject r : found) {
            JSONObject u = user(r.getString("uid"));
            out.put(obj("name", u == null ? "Unknown" : u.getString("name"),
                    "profilepic", u == null ? "" : u.getString("profilepic"),
                    "rating", num(r.getDouble("rating")), "review", r.getString("review"),
                    "review_time", r.getString("review_time"), "review_images", r.optString("review_images")));
        }
        return out;
    }

    // ---- carts ----

    private static JSONObject addCart(String kind, Backend.Req r) throws JSONException {
        JSONObject u = user(r.p("uid"));
        JSONObject p = item(kind, r.p("pid"));
        if (u == null) {
            return failed("User not found");
        }
        if (!Backend.verified(u)) {
            return failed("Verify your account first");
        }
        if (p == null) {
            return failed("Product not found");
        }
        if (p.getInt("stock") <= 0) {
            return failed("Out of stock");
        }
        String cartId = newId();
        table(kind + "_cart").put(obj("cart_id", cartId, "uid", u.getString("uid"), "pid", p.getString("id")));
        return ok("Added to cart").put("cart_id", cartId);
    }

    private static JSONArray getCart(String kind, String uid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : rows(kind + "_cart", "uid", uid)) {
            JSONObject p = item(kind, c.getString("pid"));
            if (p != null) {
                out.put(obj("cart_id", c.getString("cart_id"), "id", p.getString("id"), "name", p.getString("name"),
                        "price", p.get("price"), "oldprice", p.get("oldprice"), "image", p.getString("image"),
                        "stock", p.get("stock"), "quantity", "1"));
            }
        }
        return out;
    }

    private static JSONObject deleteCart(String kind, String cartId) throws JSONException {
        int removed = Backend.removeAll(kind + "_cart", c -> c.optString("cart_id").equals(cartId));
        return removed == 0 ? failed("Cart item not found") : ok("Item deleted");
    }

    /** The cart rows named by id (each once), in the order of the ids; unknown ids are left out. */
    private static List<JSONObject> cartRows(String kind, Iterable<String> ids) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (String id : ids) {
            JSONObject c = find(kind + "_cart", "cart_id", id);
            if (c != null && item(kind, c.getString("pid")) != null) {
                out.add(c);
            }
        }
        return out;
    }

    private static JSONObject checkOut(String kind, String body) throws JSONException {
        JSONArray ids = body.isBlank() ? null : new JSONObject(body).optJSONArray("product_id");
        Set<String> wanted = new LinkedHashSet<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            wanted.add(ids.optString(i).trim());
        }
        List<JSONObject> cart = cartRows(kind, wanted);
        if (cart.isEmpty()) {
            return failed("None of the selected cart items was found");
        }
        double price = 0, old = 0;
        for (JSONObject c : cart) {
            JSONObject p = item(kind, c.getString("pid"));
            price += p.getDouble("price");
            old += p.getDouble("oldprice");
        }
        return obj("total_price", money(price), "total_old_price", money(old), "total_discount", money(old - price),
                "delivery_charge", money(DELIVERY_CHARGE), "total_pay", money(price + DELIVERY_CHARGE),
                "total_items", cart.size());
    }

    // ---- coupons ----

    private static JSONObject coupon(String code) throws JSONException {
        for (JSONObject c : rows("coupons", c -> true)) {
            if (c.getString("code").equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    /** A known coupon gives its fixed amount off when the target amount reaches its minimum. */
    private static JSONObject applyCoupon(Backend.Req r) throws JSONException {
        JSONObject c = coupon(r.p("code"));
        double target = number(r.p("tergetamount"));
        if (c == null) {
            return failed("Invalid coupon code");
        }
        if (Double.isNaN(target) || target <= 0) {
            return failed("Invalid order amount");
        }
        if (target < c.getDouble("min")) {
            return failed("This coupon needs an order of at least " + num(c.getDouble("min")) + " Tk");
        }
        return ok("Coupon applied").put("code", c.getString("code")).put("amount", Math.min(c.getDouble("amount"), target));
    }

    // ---- orders ----

    /**
     * Stores an order for the cart rows in IDDETAILS. From the balance (createorder2) the user's balance
     * must cover AMOUNT and is debited; the bKash variant (createorder, reached after payment) is not.
     */
    private static JSONObject order(String kind, Backend.Req r, boolean fromBalance) throws JSONException {
        JSONObject u = user(r.p("USERID"));
        if (u == null) {
            return failed("User not found");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (String id : r.p("IDDETAILS").split(",")) {
            if (!id.isBlank()) {
                ids.add(id.trim());
            }
        }
        List<JSONObject> cart = cartRows(kind, ids);
        String uid = u.getString("uid");
        cart.removeIf(c -> !c.optString("uid").equals(uid));
        if (ids.isEmpty() || cart.size() != ids.size()) {
            return failed("Cart items not found");
        }
        double amount = number(r.p("AMOUNT"));
        if (Double.isNaN(amount) || amount < 0) {
            return failed("Invalid amount");
        }
        String code = r.p("CUPONCODE").trim();
        JSONObject coupon = code.isEmpty() || code.equalsIgnoreCase("No") ? null : coupon(code);
        if (coupon == null && !code.isEmpty() && !code.equalsIgnoreCase("No")) {
            return failed("Invalid coupon code");
        }
        // What is due: the checkout total (prices plus delivery) less the coupon, if it applies.
        double due = DELIVERY_CHARGE;
        for (JSONObject c : cart) {
            due += item(kind, c.getString("pid")).getDouble("price");
        }
        if (coupon != null && due >= coupon.getDouble("min")) {
            due -= Math.min(coupon.getDouble("amount"), due);
        }
        if (amount + 0.005 < due) {
            return failed("The amount does not cover the order: " + money(due) + " Tk due");
        }
        Map<String, Integer> wanted = new HashMap<>();
        for (JSONObject c : cart) {
            wanted.merge(c.getString("pid"), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            JSONObject p = item(kind, w.getKey());
            if (p.getInt("stock") < w.getValue()) {
                return failed(p.getString("name") + " is out of stock");
            }
        }
        if (fromBalance) {
            double balance = u.getDouble("bdt");
            if (balance < amount) {
                return failed("Insufficient balance: " + num(balance) + " Tk available, " + num(amount) + " Tk needed");
            }
            u.put("bdt", balance - amount);
        }
        String method = r.p("METHOD").isBlank() ? (fromBalance ? "Account" : "bKash") : r.p("METHOD");
        String payment = r.p("PAYMENTSTATUS").isBlank() ? "Complete" : r.p("PAYMENTSTATUS");
        JSONArray orderIds = new JSONArray();
        JSONArray lines = new JSONArray();
        for (JSONObject c : cart) {
            JSONObject p = item(kind, c.getString("pid"));
            p.put("stock", p.getInt("stock") - 1).put("sell_count", p.getInt("sell_count") + 1);
            lines.put(obj("pid", p.getString("id"), "name", p.getString("name"), "price", p.get("price")));
            if (kind.equals("food")) {
                String orderId = newId();
                orderIds.put(orderId);
                table("food_orders").put(obj("orderid", orderId, "uid", u.getString("uid"), "pid", p.getString("id"),
                        "price", p.get("price"), "status", NEW_ORDER, "payment", payment, "method", method,
                        "address", r.p("ADDRESS"), "mobile", r.p("MOBILE"), "username", r.p("NAME"), "note", r.p("NOTE"),
                        "ordertime", Backend.now(), "delivarydate", "Not delivered yet", "delivaryman", "Not assigned",
                        "delivaryotp", String.format(Locale.ROOT, "%04d", Integer.parseInt(orderId) * 7919 % 10000),
                        "coupon_code", code.isEmpty() ? "No" : code, "coupon_amount", r.p("CUPONAMMOUNT"),
                        "order_total", num(amount)));
            }
        }
        if (kind.equals("mart")) {
            String orderId = newId();
            orderIds.put(orderId);
            table("mart_orders").put(obj("orderid", orderId, "uid", u.getString("uid"), "items", lines,
                    "amount", num(amount), "status", NEW_ORDER, "payment", payment, "method", method,
                    "address", r.p("ADDRESS"), "mobile", r.p("MOBILE"), "name", r.p("NAME"), "note", r.p("NOTE"),
                    "coupon_code", code.isEmpty() ? "No" : code, "coupon_amount", r.p("CUPONAMMOUNT"),
                    "total_items", cart.size(), "ordertime", Backend.now()));
        }
        Backend.removeAll(kind + "_cart", c -> ids.contains(c.optString("cart_id")));
        return ok("Order placed").put("orderids", orderIds);
    }

    private static JSONObject orderRow(JSONObject o, boolean details) throws JSONException {
        JSONObject p = item("food", o.getString("pid"));
        JSONObject shop = p == null ? null : find("food_shops", "shop_id", p.getString("shop_id"));
        String image = p == null ? "" : p.getString("image");
        JSONObject row = obj("orderid", o.getString("orderid"), "product_name", p == null ? "" : p.getString("name"),
                "shop_name", shop == null ? "" : shop.getString("name"), "status", o.getString("status"),
                "payment", o.getString("payment"), "price", num(o.getDouble("price")),
                "image", details ? Backend.BASE + "admin/food/Images/" + image : image);
        if (details) {
            for (String key : new String[] {"method", "address", "mobile", "username", "note", "delivarydate",
                    "ordertime", "delivaryman", "delivaryotp"}) {
                row.put(key, o.optString(key));
            }
            row.put("shop_number", shop == null ? "" : shop.getString("shop_number"));
        }
        return row;
    }

    private static JSONArray myOrders(Backend.Req r) throws JSONException {
        List<JSONObject> found = rows("food_orders", "uid", r.p("uid"));
        Collections.reverse(found);
        JSONArray out = new JSONArray();
        for (JSONObject o : found) {
            out.put(orderRow(o, false));
        }
        return out;
    }

    private static JSONArray orderDetails(Backend.Req r) throws JSONException {
        JSONObject o = find("food_orders", "orderid", r.p("orderid"));
        return o == null ? new JSONArray() : new JSONArray().put(orderRow(o, true));
    }

    /** A review of one delivered food order of the user's own, once, with an optional picture. */
    private static JSONObject orderReview(Backend.Req r) throws JSONException {
        JSONObject u = user(r.p("uid"));
        JSONObject o = find("food_orders", "orderid", r.p("orderid"));
        String text = r.p("review_text").trim();
        double rating = number(r.p("rating"));
        if (u == null) {
            return failed("User not found");
        }
        if (o == null || !o.getString("uid").equals(u.getString("uid"))) {
            return failed("Order not found");
        }
        if (!o.getString("status").equals(DELIVERED)) {
            return failed("Only a delivered order can be reviewed");
        }
        if (find("food_reviews", "orderid", o.getString("orderid")) != null) {
            return failed("You have already reviewed this order");
        }
        if (text.isEmpty()) {
            return failed("Review text is empty");
        }
        if (Double.isNaN(rating) || rating < 0 || rating > 5) {
            return failed("Rating must be between 0 and 5");
        }
        String picture = "";
        if (Backend.hasImage(r.p("images"))) {
            picture = Backend.saveImage("food/", "review_" + newId(), r.p("images"));
            if (picture == null) {
                return failed("The picture could not be read");
            }
        }
        table("food_reviews").put(obj("pid", o.getString("pid"), "uid", u.getString("uid"), "orderid", o.getString("orderid"),
                "rating", rating, "review", text, "review_images", picture, "review_time", Backend.now()));
        return ok("Review submitted");
    }

    // ---- shops ----

    private static JSONObject shopDetails(Backend.Req r) throws JSONException {
        JSONObject shop = find("food_shops", "shop_id", r.p("shop_id"));
        if (shop == null) {
            return failed("Shop not found");
        }
        Comparator<JSONObject> order;
        switch (r.p("item_type")) {
            case "toprated":
                order = Comparator.comparingDouble((JSONObject o) -> -o.optDouble("average_review"))
                        .thenComparingInt(o -> -o.optInt("total_review"));
                break;
            case "topsale":
            case "topsell":
                order = Comparator.comparingInt(o -> -o.optInt("sell_count"));
                break;
            case "all":
            case "":
                order = Comparator.comparingInt(o -> Integer.parseInt(o.optString("id")));
                break;
            default:
                return failed("Unknown item type");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : rows("food_items", "shop_id", shop.getString("shop_id"))) {
            JSONObject v = view("food", p);
            found.add(v.put("total_review", v.get("total_rating")).put("average_review", v.get("average_rating")));
        }
        found.sort(order);
        return obj("status", "success", "shop", new JSONObject(shop.toString()), "food_items", new JSONArray(found));
    }
}
