// Stand-in for the app's backend, which cannot be had: mobile recharge offers and recharge orders,
// kept in Backend's memory.
package com.my.shop.backend;

import static com.my.shop.backend.Backend.failed;
import static com.my.shop.backend.Backend.find;
import static com.my.shop.backend.Backend.newId;
import static com.my.shop.backend.Backend.num;
import static com.my.shop.backend.Backend.obj;
import static com.my.shop.backend.Backend.ok;
import static com.my.shop.backend.Backend.rows;
import static com.my.shop.backend.Backend.table;
import static com.my.shop.backend.Backend.user;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Recharge {
    private Recharge() {}

    static void routes(Map<String, Backend.Route> routes) {
        routes.put("recharge/offer.php", Recharge::offers);
        routes.put("recharge/offerbuy.php", Recharge::buy);
        routes.put("recharge/get_order.php", r -> user(r.p("uid")) == null ? failed("User not found")
                : obj("status", "success", "data", orders(r.p("uid"))));
        routes.put("recharge/offer_history.php", r -> orders(r.p("uid")));
    }

    private static JSONArray offers(Backend.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject o : rows("offers", o -> o.optString("operator").equalsIgnoreCase(r.p("operator"))
                && o.optString("category").equalsIgnoreCase(r.p("category")))) {
            out.put(new JSONObject(o.toString()));
        }
        return out;
    }

    /** Paid from the balance (debited, refused when short), or with method=bKash (already paid). */
    private static JSONObject buy(Backend.Req r) throws JSONException {
        JSONObject u = user(r.p("uid"));
        JSONObject offer = r.p("packageid").isEmpty() ? null : find("offers", "id", r.p("packageid"));
        String method = r.p("method");
        if (u == null) {
            return failed("User not found");
        }
        if (!Backend.verified(u)) {
            return failed("Verify your account first");
        }
        if (offer == null) {
            return failed("Offer not found");
        }
        if (!r.p("number").matches("01\\d{9}")) {
            return failed("Enter an 11 digit mobile number");
        }
        if (!method.isEmpty() && !method.equalsIgnoreCase("bKash")) {
            return failed("Unknown payment method");
        }
        double price = offer.getDouble("amount"), balance = u.getDouble("bdt");
        if (method.isEmpty()) {
            if (balance < price) {
                return failed("Insufficient balance: " + num(balance) + " Tk available, " + num(price) + " Tk needed");
            }
            u.put("bdt", balance - price);
        }
        String orderId = newId();
        table("recharge_orders").put(obj("orderid", orderId, "uid", u.getString("uid"), "packageid", offer.getString("id"),
                "number", r.p("number"), "status", "Pending", "payment", method.isEmpty() ? "Account Balance" : "bKash",
                "time", Backend.now()));
        return ok("Recharge order placed").put("orderid", orderId);
    }

    /** The user's recharge orders, newest first, joined with their offers. */
    private static JSONArray orders(String uid) throws JSONException {
        List<JSONObject> found = rows("recharge_orders", "uid", uid);
        Collections.reverse(found);
        JSONArray out = new JSONArray();
        for (JSONObject o : found) {
            JSONObject offer = find("offers", "id", o.getString("packageid"));
            if (offer != null) {
                out.put(obj("orderid", o.getString("orderid"), "offername", offer.getString("offername"),
                        "operator", offer.getString("operator"), "amount", offer.get("amount"),
                        "oldprice", offer.get("oldprice"), "validity", offer.get("validity"), "number", o.getString("number"),
                        "status", o.getString("status"), "payment", o.getString("payment"), "time", o.getString("time")));
            }
        }
        return out;
    }
}
