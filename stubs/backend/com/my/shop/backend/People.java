// Stand-in for the app's backend, which cannot be had: the identity and politics directory, public
// profiles, their reviews and followers, kept in Backend's memory.
package com.my.shop.backend;

import static com.my.shop.backend.Backend.failed;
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

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class People {
    private People() {}

    static void routes(Map<String, Backend.Route> routes) {
        routes.put("identity/get_identity.php", r -> directory(r.p("data"), false));
        routes.put("identity/get_politics.php", r -> directory(r.p("data"), true));
        routes.put("identity/details.php", People::details);
        routes.put("identity/get_review.php", People::reviews);
        routes.put("identity/add_review.php", People::addReview);
        routes.put("identity/follow.php", People::follow);
    }

    private static String totalReviews(String uid) throws JSONException {
        return String.valueOf(rows("identity_reviews", "uid", uid).size());
    }

    private static String averageReview(String uid) throws JSONException {
        List<JSONObject> reviews = rows("identity_reviews", "uid", uid);
        double sum = 0;
        for (JSONObject r : reviews) {
            sum += r.getDouble("rating");
        }
        return String.format(Locale.ROOT, "%.1f", reviews.isEmpty() ? 0 : sum / reviews.size());
    }

    private static int followers(String uid) throws JSONException {
        return rows("follows", "suid", uid).size();
    }

    /**
     * The directory is every verified account; politics is the part of it with a party. "all" (or
     * nothing) lists everyone, any other text matches name, occupation, address, party or position.
     */
    private static JSONArray directory(String data, boolean politics) throws JSONException {
        String term = data.trim().toLowerCase(Locale.ROOT);
        boolean all = term.isEmpty() || term.equals("all");
        JSONArray out = new JSONArray();
        for (JSONObject u : rows("users", Backend::verified)) {
            if (politics && u.optString("party").isEmpty()) {
                continue;
            }
            String text = String.join("\n", u.optString("name"), u.optString("occupation"), u.optString("address"),
                    u.optString("party"), u.optString("party_position")).toLowerCase(Locale.ROOT);
            if (!all && !text.contains(term)) {
                continue;
            }
            String uid = u.getString("uid");
            JSONObject row = obj("uid", uid, "name", u.getString("name"), "profilepic", u.optString("profilepic"),
                    "occupation", u.optString("occupation"), "address", u.optString("address"),
                    "totalreview", totalReviews(uid), "averagereview", averageReview(uid), "verified", "yes");
            if (politics) {
                row.put("party", u.optString("party")).put("party_position", u.optString("party_position"));
            }
            out.put(row);
        }
        return out;
    }

    private static JSONObject details(Backend.Req r) throws JSONException {
        JSONObject u = user(r.p("uid"));
        if (u == null) {
            return failed("Profile not found");
        }
        String uid = u.getString("uid"), viewer = r.p("viewer");
        String phone = u.optString("phone").isEmpty() ? u.getString("mobile") : u.optString("phone");
        JSONObject data = obj("uid", uid, "name", u.getString("name"), "profilepic", u.optString("profilepic"),
                "coverpic", u.optString("coverpic"), "bio", u.optString("bio"), "address", u.optString("address"),
                "occupation", u.optString("occupation"), "party", u.optString("party"),
                "party_position", u.optString("party_position"), "verified", Backend.verified(u) ? "yes" : "no",
                "mobile", phone, "email", u.optString("email"), "followers", followers(uid),
                "following", !rows("follows", f -> f.optString("uid").equals(viewer) && f.optString("suid").equals(uid)).isEmpty(),
                "totalreview", totalReviews(uid), "averagereview", averageReview(uid));
        return obj("status", "success", "data", data);
    }

    private static JSONArray reviews(Backend.Req r) throws JSONException {
        List<JSONObject> found = rows("identity_reviews", "uid", r.p("uid"));
        Collections.reverse(found);
        JSONArray out = new JSONArray();
        for (JSONObject review : found) {
            JSONObject u = user(review.getString("reviewer"));
            out.put(obj("name", u == null ? "Unknown" : u.getString("name"), "profilepic", u == null ? "" : u.optString("profilepic"),
                    "rating", num(review.getDouble("rating")), "review", review.getString("review"),
                    "review_time", review.getString("review_time")));
        }
        return out;
    }

    private static JSONObject addReview(Backend.Req r) throws JSONException {
        JSONObject profile = user(r.p("uid"));
        JSONObject reviewer = user(r.p("reviewer"));
        String text = r.p("review").trim();
        double rating = number(r.p("rating"));
        if (profile == null || reviewer == null) {
            return failed("Unknown profile or reviewer");
        }
        if (!Backend.verified(reviewer)) {
            return failed("Verify your account first");
        }
        if (profile.getString("uid").equals(reviewer.getString("uid"))) {
            return failed("You cannot review yourself");
        }
        if (text.isEmpty()) {
            return failed("Review text is empty");
        }
        if (Double.isNaN(rating) || rating < 0 || rating > 5) {
            return failed("Rating must be between 0 and 5");
        }
        table("identity_reviews").put(obj("uid", profile.getString("uid"), "reviewer", reviewer.getString("uid"),
                "rating", rating, "review", text, "review_time", Backend.now()));
        return ok("Review added");
    }

    /** Follows the profile when the viewer does not yet, unfollows it when the viewer does. */
    private static JSONObject follow(Backend.Req r) throws JSONException {
        JSONObject viewer = user(r.p("uid"));
        JSONObject profile = user(r.p("suid"));
        if (viewer == null || profile == null) {
            return failed("Unknown profile or user");
        }
        if (viewer.getString("uid").equals(profile.getString("uid"))) {
            return failed("You cannot follow yourself");
        }
        String v = viewer.getString("uid"), s = profile.getString("uid");
        boolean following = Backend.removeAll("follows", f -> f.optString("uid").equals(v) && f.optString("suid").equals(s)) == 0;
        if (following) {
            table("follows").put(obj("uid", v, "suid", s));
        }
        return obj("status", "success", "following", following, "followers", followers(s),
                "message", following ? "Following" : "Unfollowed");
    }
}
