// Stand-in for the app's backend, which cannot be had: the social feed (posts, likes, comments,
// votes, views, reports), kept in Backend's memory.
package com.my.shop.backend;

import static com.my.shop.backend.Backend.failed;
import static com.my.shop.backend.Backend.find;
import static com.my.shop.backend.Backend.newId;
import static com.my.shop.backend.Backend.obj;
import static com.my.shop.backend.Backend.ok;
import static com.my.shop.backend.Backend.rows;
import static com.my.shop.backend.Backend.table;
import static com.my.shop.backend.Backend.user;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

final class Feed {
    private Feed() {}

    static void routes(Map<String, Backend.Route> routes) {
        routes.put("post/allpost.php", Feed::allPosts);
        routes.put("post/make_post.php", Feed::makePost);
        routes.put("user_activity/likes.php", r -> like(r, true));
        routes.put("user_activity/unlikes.php", r -> like(r, false));
        routes.put("user_activity/see_comment.php", Feed::comments);
        routes.put("user_activity/add_comment.php", Feed::addComment);
        routes.put("user_activity/make_vote.php", Feed::vote);
        routes.put("user_activity/add_views.php", Feed::addView);
        routes.put("user_activity/report_post.php", Feed::report);
    }

    private static JSONObject post(String id) throws JSONException {
        return id.isEmpty() ? null : find("posts", "id", id);
    }

    private static boolean has(String table, String postId, String userId) {
        return !rows(table, o -> o.optString("postid").equals(postId) && o.optString("userid").equals(userId)).isEmpty();
    }

    /** One feed row as the viewer sees it. */
    private static JSONObject row(JSONObject p, String viewer) throws JSONException {
        String id = p.getString("id");
        JSONObject author = user(p.getString("uid"));
        JSONObject o = obj("id", id, "uid", p.getString("uid"),
                "name", author == null ? "Unknown" : author.getString("name"),
                "profileimage", author == null ? "" : author.getString("profilepic"),
                "verified", author != null && Backend.verified(author) ? "yes" : "no",
                "title", p.getString("title"), "color", p.optString("color"), "images", p.getString("images"),
                "time", p.getString("time"), "views", String.valueOf(p.getInt("views")), "voting", p.getString("voting"),
                "liked", has("likes", id, viewer) ? "yes" : "no",
                "total_likes", String.valueOf(rows("likes", "postid", id).size()),
                "total_comments", String.valueOf(rows("comments", "postid", id).size()),
                "myvote", has("votes", id, viewer) ? "done" : "no");
        List<JSONObject> votes = rows("votes", "postid", id);
        for (int n = 1; n <= 3; n++) {
            String option = "vote" + n;
            int count = rows("votes", v -> v.optString("postid").equals(id) && v.optString("selection").equals(option)).size();
            o.put(option, p.optString(option));
            o.put("total_" + option, String.valueOf(count));
            o.put(option + "_percent", String.valueOf(votes.isEmpty() ? 0 : Math.round(count * 100.0 / votes.size())));
        }
        return o;
    }

    /** Newest first, page by page (1-based); posts the viewer reported are left out for that viewer. */
    private static JSONObject allPosts(Backend.Req r) throws JSONException {
        int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page").trim());
        int limit = r.p("limit").isEmpty() ? 20 : Integer.parseInt(r.p("limit").trim());
        if (page < 1 || limit < 1) {
            return failed("Invalid page or limit");
        }
        String viewer = r.p("userid");
        List<JSONObject> visible = rows("posts", p -> !has("reports", p.optString("id"), viewer));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(visible.size(), page * limit); i++) {
            data.put(row(visible.get(i), viewer));
        }
        return obj("status", "success", "page", page, "data", data);
    }

    private static JSONObject makePost(Backend.Req r) throws JSONException {
        JSONObject u = user(r.p("uid"));
        String text = r.p("post_text").trim();
        if (u == null) {
            return failed("User not found");
        }
        if (!Backend.verified(u)) {
            return failed("Verify your account first");
        }
        if (text.isEmpty()) {
            return failed("Post text cannot be empty");
        }
        String id = r.p("postid").trim();
        if (!id.matches("[A-Za-z0-9]{1,40}") || post(id) != null) {
            id = "p" + newId();
        }
        String picture = "empty";
        if (Backend.hasImage(r.p("images"))) {
            picture = Backend.saveImage("post/", id, r.p("images"));
            if (picture == null) {
                return failed("The picture could not be read");
            }
        }
        String color = r.p("color").matches("color([1-9]|10)") ? r.p("color") : "color1";
        Backend.prepend("posts", obj("id", id, "uid", u.getString("uid"), "title", text, "color", color, "images", picture,
                "time", Backend.now(), "views", 0, "voting", "no", "vote1", "", "vote2", "", "vote3", ""));
        return ok("Post published").put("postid", id);
    }

    /** Likes and unlikes are idempotent: a second like or an unlike of nothing changes nothing. */
    private static JSONObject like(Backend.Req r, boolean add) throws JSONException {
        JSONObject p = post(r.p("postid"));
        JSONObject u = user(r.p("userid"));
        if (p == null || u == null) {
            return failed("Unknown post or user");
        }
        String postId = p.getString("id"), userId = u.getString("uid");
        if (add && !has("likes", postId, userId)) {
            table("likes").put(obj("postid", postId, "userid", userId));
        } else if (!add) {
            Backend.removeAll("likes", o -> o.optString("postid").equals(postId) && o.optString("userid").equals(userId));
        }
        return ok(add ? "Liked" : "Unliked").put("total_likes", rows("likes", "postid", postId).size());
    }

    private static JSONArray comments(Backend.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : rows("comments", "postid", r.p("postid"))) {
            JSONObject u = user(c.getString("userid"));
            out.put(obj("userid", c.getString("userid"), "comment", c.getString("comment"), "time", c.getString("time"),
                    "name", u == null ? "Unknown" : u.getString("name"), "images", u == null ? "" : u.getString("profilepic"),
                    "verified", u != null && Backend.verified(u) ? "yes" : "no"));
        }
        return out;
    }

    // Failure texts of add_comment, make_vote and report_post must not hold the word the app looks for.

    private static JSONObject addComment(Backend.Req r) throws JSONException {
        JSONObject p = post(r.p("postid"));
        JSONObject u = user(r.p("userid"));
        String text = r.p("comment").trim();
        if (p == null || u == null) {
            return failed("Comment not added: unknown post or user");
        }
        if (!Backend.verified(u)) {
            return failed("Comment not added: verify your account first");
        }
        if (text.isEmpty()) {
            return failed("Comment not added: the comment is empty");
        }
        table("comments").put(obj("postid", p.getString("id"), "userid", u.getString("uid"), "comment", text,
                "time", Backend.now()));
        return ok("Comment added");
    }

    private static JSONObject vote(Backend.Req r) throws JSONException {
        JSONObject p = post(r.p("vote_id"));
        JSONObject u = user(r.p("userid"));
        String selection = r.p("selection");
        if (p == null || u == null || !p.getString("voting").equals("yes")) {
            return failed("Vote not counted: unknown poll or user");
        }
        if (!Backend.verified(u)) {
            return failed("Vote not counted: verify your account first");
        }
        if (!selection.matches("vote[123]") || p.optString(selection).isEmpty()) {
            return failed("Vote not counted: choose an option first");
        }
        if (has("votes", p.getString("id"), u.getString("uid"))) {
            return failed("Vote not counted: you have already voted");
        }
        table("votes").put(obj("postid", p.getString("id"), "userid", u.getString("uid"), "selection", selection));
        return ok("Vote counted");
    }

    private static JSONObject addView(Backend.Req r) throws JSONException {
        JSONObject p = post(r.p("postId"));
        if (p == null) {
            return failed("Post not found");
        }
        p.put("views", p.getInt("views") + 1);
        return ok("View counted").put("views", p.getInt("views"));
    }

    private static JSONObject report(Backend.Req r) throws JSONException {
        JSONObject p = post(r.p("postid"));
        JSONObject u = user(r.p("userid"));
        if (p == null || u == null) {
            return failed("Report not taken: unknown post or user");
        }
        if (!Backend.verified(u)) {
            return failed("Report not taken: verify your account first");
        }
        if (has("reports", p.getString("id"), u.getString("uid"))) {
            return failed("Report not taken: you have already reported this post");
        }
        table("reports").put(obj("postid", p.getString("id"), "userid", u.getString("uid"), "time", Backend.now()));
        return ok("Post reported");
    }
}
