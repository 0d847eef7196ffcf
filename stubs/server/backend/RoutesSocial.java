// The backend stand-in's endpoints for the social part (J37-J43): buzz feed, likes, comments, polls,
// birthday wishes, reward notifications, colleague search and awards, hobby clubs, classified ads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesSocial {

    static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    static String name(BackendServer s, JsonElement userId) {
        JsonObject u = userId == null || userId.isJsonNull() ? null : s.find("users", "id", userId.getAsString());
        return u == null ? "" : u.get("full_name").getAsString();
    }

    /** One page (1-based) of list, per rows a page. */
    static JsonArray page(List<JsonObject> list, BackendServer.Req req) {
        int per = Integer.parseInt(req.param("per", "10")), page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        JsonArray out = new JsonArray();
        list.stream().skip((long) (page - 1) * per).limit(per).forEach(out::add);
        return out;
    }

    /** A post as this user sees it (NewsfeedData shape). */
    static JsonObject view(BackendServer s, JsonObject post, JsonObject user) {
        JsonObject v = post.deepCopy();
        v.remove("likes");
        v.remove("comments");
        v.remove("votes");
        v.addProperty("giver_full_name", name(s, post.get("giver_id")));
        v.addProperty("receiver_full_name", name(s, post.get("receiver_id")));
        v.addProperty("total_likes", mine(post, "likes").size());
        v.addProperty("total_comments", mine(post, "comments").size());
        v.addProperty("is_liked", mine(post, "likes").contains(user.get("id")));
        v.addProperty("deletable", post.get("giver_id").equals(user.get("id")));
        if (post.has("poll_options")) {
            JsonObject votes = post.has("votes") ? post.getAsJsonObject("votes") : new JsonObject();
            for (JsonElement o : v.getAsJsonArray("poll_options")) {
                JsonObject opt = o.getAsJsonObject();
                int count = 0;
                for (String voter : votes.keySet()) if (votes.get(voter).getAsString().equals(opt.get("id").getAsString())) count++;
                opt.addProperty("count", count);
                opt.addProperty("checked", votes.has(user.get("id").getAsString()) && votes.get(user.get("id").getAsString()).getAsString().equals(opt.get("id").getAsString()));
            }
        }
        return v;
    }

    static JsonObject post(BackendServer s, String id) {
        JsonObject p = s.find("posts", "id", id == null ? "" : id);
        if (p == null) throw new IllegalArgumentException("This post was deleted");
        return p;
    }

    static void notify(BackendServer s, JsonElement userId, JsonObject post, String content, JsonObject from) {
        JsonObject u = s.find("users", "id", userId.getAsString());
        if (u == null || u.get("id").equals(from.get("id"))) return;
        JsonObject n = new JsonObject();
        n.addProperty("id", mine(u, "notifications").size() + 1);
        n.add("newsfeed_id", post.get("id"));
        n.addProperty("content", content);
        n.add("icon", from.get("image"));
        n.addProperty("created_at", now());
        n.addProperty("read", false);
        mine(u, "notifications").add(n);
    }

    static JsonObject newPost(BackendServer s, JsonObject user, String type, String content) {
        JsonObject p = new JsonObject();
        p.addProperty("id", s.nextId("posts"));
        p.addProperty("newsfeed_type", type);
        p.addProperty("content", content);
        p.addProperty("custom_message", "");
        p.addProperty("buzz_image", "");
        p.add("icon", user.get("image"));
        p.addProperty("created_at", now());
        p.add("giver_id", user.get("id"));
        p.addProperty("not_expired", true);
        s.list("posts").asList().add(0, p);
        return p;
    }

    static String image(BackendServer s, String base64) {
        return base64 == null || base64.trim().isEmpty() ? "" : "https://portal.example/images/buzz/" + (s.list("images").size() + 1) + ".png";
    }

    static void register(BackendServer s) {
        s.route("/api/v1/newsfeeds", (req, user) -> {
            String filter = req.param("filter", "global");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.list("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("hobby_id")) continue;
                JsonObject giver = s.find("users", "id", p.get("giver_id").getAsString());
                boolean own = p.get("giver_id").equals(user.get("id")) || user.get("id").equals(p.get("receiver_id"));
                if (filter.equals("mine") && !own) continue;
                if (filter.equals("team") && (giver == null || !String.valueOf(giver.get("team")).equals(String.valueOf(user.get("team"))))) continue;
                list.add(view(s, p, user));
            }
            return ok("count", list.size(), "postable", true, "results", page(list, req));
        });
        s.route("/api/v1/newsfeed_creation", (req, user) -> {
            String type = req.param("newsfeed_type", "text"), content = req.param("content", "").trim(), img = req.param("image", "");
            if (content.isEmpty() && img.trim().isEmpty()) return error("Write something or add a photo");
            JsonObject p = newPost(s, user, type, content);
            p.addProperty("buzz_image", image(s, img));
            if (!img.trim().isEmpty()) s.list("images").add(p.get("buzz_image"));
            return ok("info", "Posted", "results", view(s, p, user));
        });
        s.route("/api/v1/edit_buzz", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            if (!p.get("giver_id").equals(user.get("id"))) return error("You can edit only your own posts");
            p.addProperty("custom_message", req.param("custom_message", ""));
            if ("true".equals(req.param("remove_image"))) p.addProperty("buzz_image", "");
            else if (!req.param("image", "").trim().isEmpty()) {
                p.addProperty("buzz_image", image(s, req.param("image")));
                s.list("images").add(p.get("buzz_image"));
            }
            return ok("info", "Post updated", "buzz_image", p.get("buzz_image").getAsString());
        });
        s.route("/api/v1/delete_user_buzz", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            if (!p.get("giver_id").equals(user.get("id"))) return error("You can delete only your own posts");
            s.list("posts").remove(p);
            return ok("info", "Post deleted");
        });
        s.route("/api/v1/create_like_n_unlike", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            JsonArray likes = mine(p, "likes");
            likes.remove(user.get("id"));
            if ("true".equals(req.param("like")) || "1".equals(req.param("like"))) {
                likes.add(user.get("id"));
                notify(s, p.get("giver_id"), p, user.get("full_name").getAsString() + " liked your post", user);
            }
            return ok("total_likes", likes.size(), "is_liked", likes.contains(user.get("id")));
        });
        s.route("/api/v1/list_of_likes", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : mine(p, "likes")) {
                JsonObject u = s.find("users", "id", id.getAsString()), r = entry(u);
                r.add("like_user_id", u.get("id"));
                rows.add(r);
            }
            return ok("results", page(rows, req), "count", rows.size(), "newsfeed", view(s, p, user), "is_commentable", true, "info", "");
        });
        s.route("/api/v1/list_of_comments", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : mine(p, "comments")) rows.add(comment(s, e.getAsJsonObject(), user));
            return ok("results", page(rows, req), "count", rows.size(), "newsfeed", view(s, p, user), "is_commentable", true, "info", "");
        });
        s.route("/api/v1/create_comment", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            String text = req.param("comment_text", "").trim();
            if (text.isEmpty()) return error("Write a comment");
            JsonObject c = new JsonObject();
            c.addProperty("id", mine(p, "comments").size() == 0 ? 1 : num(mine(p, "comments").get(mine(p, "comments").size() - 1).getAsJsonObject(), "id") + 1);
            c.add("user_id", user.get("id"));
            c.addProperty("comments", text);
            c.addProperty("created_at", now());
            mine(p, "comments").add(c);
            notify(s, p.get("giver_id"), p, user.get("full_name").getAsString() + " commented on your post", user);
            return ok("results", comment(s, c, user), "info", "Comment added");
        });
        s.route("/api/v1/delete_user_buzz_comment", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            for (JsonElement e : mine(p, "comments"))
                if (e.getAsJsonObject().get("id").getAsString().equals(req.param("comment_id"))) {
                    if (!e.getAsJsonObject().get("user_id").equals(user.get("id"))) return error("You can delete only your own comments");
                    mine(p, "comments").remove(e);
                    return ok("info", "Comment deleted");
                }
            return error("No such comment");
        });
        s.route("/api/v1/poll_submission", (req, user) -> {
            JsonObject p = post(s, req.param("newsfeed_id"));
            String option = req.param("option_ids", "");
            if (!p.has("poll_options") || !p.getAsJsonArray("poll_options").toString().contains("\"id\":" + option)) return error("No such option");
            if (!p.has("votes")) p.add("votes", new JsonObject());
            p.getAsJsonObject("votes").addProperty(user.get("id").getAsString(), option);
            return ok("info", "Thanks for voting", "poll_options", view(s, p, user).get("poll_options"));
        });
        for (String kind : new String[]{"birthday", "anniversary"})
            s.route("/api/v1/get_upcoming_" + kind, (req, user) -> {
                List<JsonObject> rows = new ArrayList<>();
                LocalDate today = LocalDate.now();
                for (JsonElement e : s.list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    String date = u.has(kind) ? u.get(kind).getAsString() : "";
                    if (u.get("id").equals(user.get("id")) || date.length() < 10 || !u.get("corporate_id").equals(user.get("corporate_id"))) continue;
                    LocalDate d = LocalDate.parse(date.substring(0, 10)), next = d.withYear(today.getYear());
                    if (next.isBefore(today)) next = next.plusYears(1);
                    if (next.isAfter(today.plusDays(30))) continue;
                    JsonObject r = new JsonObject();
                    r.add("id", u.get("id"));
                    r.add("full_name", u.get("full_name"));
                    r.addProperty("date", next.toString());
                    r.add("pic_url", u.get("image"));
                    r.add("email", u.get("email"));
                    r.add("employeeID", u.get("employeeID"));
                    r.addProperty("is_wished", mine(user, "wished").contains(new com.google.gson.JsonPrimitive(kind + u.get("id").getAsString() + next.getYear())));
                    r.addProperty("year", next.getYear() - d.getYear());
                    rows.add(r);
                }
                rows.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
                return ok("count", rows.size(), "data", page(rows, req));
            });
        s.route("/api/v1/newsfeed_for_birthday_n_anniversary", (req, user) -> {
            JsonObject to = s.find("users", "id", req.param("receiver_id", ""));
            if (to == null) return error("No such colleague");
            String kind = "2".equals(req.param("newsfeed_type")) ? "anniversary" : "birthday";
            String key = kind + to.get("id").getAsString() + LocalDate.now().getYear();
            if (mine(user, "wished").contains(new com.google.gson.JsonPrimitive(key))) return error("You have already wished " + to.get("full_name").getAsString());
            mine(user, "wished").add(key);
            JsonObject p = newPost(s, user, kind, user.get("full_name").getAsString() + " wished " + to.get("full_name").getAsString() + " a happy " + kind);
            p.add("receiver_id", to.get("id"));
            notify(s, to.get("id"), p, user.get("full_name").getAsString() + " wished you a happy " + kind, user);
            return ok("info", "Your wishes were posted");
        });
        s.route("/api/v1/list_of_reward_notifications", (req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray all = mine(user, "notifications");
            for (int i = all.size() - 1; i >= 0; i--) {
                // RewardNotiAdapter shows created_at as it comes: a date a user reads.
                JsonObject n = all.get(i).getAsJsonObject().deepCopy();
                n.addProperty("created_at", LocalDateTime.parse(n.get("created_at").getAsString())
                        .format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", java.util.Locale.ENGLISH)));
                rows.add(n);
            }
            return ok("count", rows.size(), "reward_noti", page(rows, req));
        });
        s.route("/api/v1/read_reward_notifications", (req, user) -> {
            for (JsonElement e : mine(user, "notifications"))
                if (req.param("id") == null || e.getAsJsonObject().get("id").getAsString().equals(req.param("id"))) e.getAsJsonObject().addProperty("read", true);
            return ok();
        });
        s.route("/api/v1/search_api", (req, user) -> {
            String q = req.param("search", "").trim().toLowerCase();
            JsonArray out = new JsonArray();
            if (q.length() >= 3)
                for (JsonElement e : s.list("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.get("id").equals(user.get("id")) || !u.get("corporate_id").equals(user.get("corporate_id"))) continue;
                    if (!u.get("full_name").getAsString().toLowerCase().contains(q) && !u.get("email").getAsString().toLowerCase().contains(q)) continue;
                    JsonObject c = new JsonObject();
                    c.add("user_id", u.get("id"));
                    c.add("name", u.get("full_name"));
                    c.add("email", u.get("email"));
                    c.add("designation", u.get("designation"));
                    c.add("image", u.get("image"));
                    out.add(c);
                }
            return ok("results", out, "info", "");
        });
        s.route("/api/v1/nonmonetary_awards_list", (req, user) -> ok("nonmonetary_awards", s.list("badges"), "info", ""));
        s.route("/api/v1/assign_nonmonetary_award_to_users", (req, user) -> {
            JsonObject badge = s.find("badges", "id", req.param("nonmonetary_award_id", ""));
            JsonArray to = req.json.getAsJsonArray("user_ids"), cc = req.json.getAsJsonArray("cc_user_ids");
            if (badge == null) return error("Choose a badge");
            if (to == null || to.size() == 0 || to.size() > 10 || (cc != null && cc.size() > 10)) return error("Choose 1 to 10 colleagues (and up to 10 in CC)");
            List<String> names = new ArrayList<>();
            for (JsonElement id : to) {
                JsonObject u = s.find("users", "id", id.getAsString());
                if (u == null) return error("No such colleague");
                names.add(u.get("full_name").getAsString());
                JsonArray badges = mine(u, "badges_won");
                badges.add(badge.get("id"));
                JsonObject p = newPost(s, user, "appreciation", user.get("full_name").getAsString() + " gave " + u.get("full_name").getAsString() + " the " + badge.get("name").getAsString() + " badge");
                p.add("receiver_id", u.get("id"));
                p.addProperty("custom_message", req.param("custom_message", ""));
                p.add("icon", badge.get("image"));
                notify(s, u.get("id"), p, user.get("full_name").getAsString() + " gave you the " + badge.get("name").getAsString() + " badge", user);
            }
            return ok("info", badge.get("name").getAsString() + " badge given to " + String.join(", ", names));
        });
        RoutesHobbies.register(s);
    }

    static JsonObject entry(JsonObject u) {
        JsonObject r = new JsonObject();
        r.add("full_name", u.get("full_name"));
        r.add("email", u.get("email"));
        r.add("designation", u.get("designation"));
        r.add("icon", u.get("image"));
        return r;
    }

    static JsonObject comment(BackendServer s, JsonObject c, JsonObject user) {
        JsonObject r = entry(s.find("users", "id", c.get("user_id").getAsString()));
        r.add("id", c.get("id"));
        r.add("comment_user_id", c.get("user_id"));
        r.add("like_user_id", c.get("id")); // CommentAdapter sends this field as the comment_id to delete
        r.add("comments", c.get("comments"));
        r.add("created_at", c.get("created_at"));
        r.addProperty("deletable", c.get("user_id").equals(user.get("id")));
        return r;
    }
}
