// The backend stand-in's endpoints for hobby clubs and classified ads (J41-J43), computed from the
// state and the request. Hobby posts live with the buzz posts, marked with their hobby_id.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesHobbies {

    static JsonObject hobby(BackendServer s, String id) {
        JsonObject h = s.find("hobbies", "id", id == null ? "" : id);
        if (h == null) throw new IllegalArgumentException("No such hobby club");
        return h;
    }

    static JsonObject event(BackendServer s, String id) {
        for (JsonElement h : s.list("hobbies"))
            for (JsonElement e : mine(h.getAsJsonObject(), "events"))
                if (e.getAsJsonObject().get("event_id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new IllegalArgumentException("No such event");
    }

    static JsonObject eventRow(JsonObject e) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"event_id", "title", "description", "color", "start_date", "expiry_date"}) r.add(k, e.get(k));
        r.addProperty("day", String.valueOf(Integer.parseInt(e.get("start_date").getAsString().substring(8, 10))));
        return r;
    }

    static boolean leader(JsonObject h, JsonObject user) {
        return mine(h, "leader_ids").contains(user.get("id"));
    }

    static JsonObject ad(BackendServer s, JsonObject user, String id) {
        JsonObject a = s.find("ads", "id", id == null ? "" : id);
        if (a == null || !a.get("user_id").equals(user.get("id"))) throw new IllegalArgumentException("No such ad of yours");
        return a;
    }

    static void register(BackendServer s) {
        s.route("/api/v1/hobby_list", (req, user) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.list("hobbies")) {
                JsonObject h = e.getAsJsonObject(), r = new JsonObject();
                for (String k : new String[]{"id", "name", "description", "hobby_img"}) r.add(k, h.get(k));
                JsonArray leaders = new JsonArray();
                for (JsonElement id : mine(h, "leader_ids")) {
                    JsonObject u = s.find("users", "id", id.getAsString()), l = new JsonObject();
                    l.add("name", u.get("full_name"));
                    l.add("leader_image", u.get("image"));
                    leaders.add(l);
                }
                r.add("leaders", leaders);
                out.add(r);
            }
            return ok("hobby_list", RoutesSocial.page(out, req));
        });
        s.route("/api/v1/fetch_hobby_newsfeed", (req, user) -> {
            JsonObject h = hobby(s, req.param("hobby_id"));
            String filter = req.param("filter", "pan_location");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.list("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (!h.get("id").equals(p.get("hobby_id"))) continue;
                JsonObject giver = s.find("users", "id", p.get("giver_id").getAsString());
                if (filter.equals("my_location") && (giver == null || !String.valueOf(giver.get("city")).equals(String.valueOf(user.get("city"))))) continue;
                if (filter.equals("event") && !req.param("event_id", "").equals(String.valueOf(p.has("event_id") ? p.get("event_id").getAsString() : ""))) continue;
                list.add(RoutesSocial.view(s, p, user));
            }
            return ok("count", list.size(), "already_joined", mine(h, "members").contains(user.get("id")), "results", RoutesSocial.page(list, req));
        });
        s.route("/api/v1/hobby_newsfeed", (req, user) -> {
            JsonObject h = hobby(s, req.param("hobby_id"));
            if (!mine(h, "members").contains(user.get("id"))) return error("Join the club to post");
            String content = req.param("content", "").trim(), img = req.param("image", "");
            if (content.isEmpty() && img.trim().isEmpty()) return error("Write something or add a photo");
            JsonObject p = RoutesSocial.newPost(s, user, req.param("newsfeed_type", req.param("type", "text")), content);
            p.add("hobby_id", h.get("id"));
            if (req.param("event_id") != null && !req.param("event_id").isEmpty()) p.addProperty("event_id", req.param("event_id"));
            p.addProperty("buzz_image", RoutesSocial.image(s, img));
            if (!img.trim().isEmpty()) s.list("images").add(p.get("buzz_image"));
            return ok("info", "Posted to " + h.get("name").getAsString());
        });
        s.route("/api/v1/get_report_appropriate_keywords", (req, user) -> ok("results", s.list("report_keywords")));
        s.route("/api/v1/report_appropriate_result", (req, user) -> {
            JsonObject p = RoutesSocial.post(s, req.param("newsfeed_id"));
            String reason = req.param("report_appropriate_string", "");
            if (!s.list("report_keywords").contains(new com.google.gson.JsonPrimitive(reason))) return error("Choose a reason");
            JsonObject r = new JsonObject();
            r.add("user_id", user.get("id"));
            r.addProperty("reason", reason);
            mine(p, "reports").add(r);
            return ok("info", "Thanks, the post was reported");
        });
        s.route("/api/v1/fetch_hobby_members", (req, user) -> {
            JsonObject h = hobby(s, req.param("hobby_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : mine(h, "members")) {
                JsonObject u = s.find("users", "id", id.getAsString()), m = new JsonObject();
                m.addProperty("id", Integer.parseInt(u.get("id").getAsString()));
                m.add("name", u.get("full_name"));
                m.add("member_img", u.get("image"));
                m.addProperty("is_leader", leader(h, u));
                m.addProperty("is_deletable", leader(h, user) && !leader(h, u));
                rows.add(m);
            }
            return ok("total_members", rows.size(), "members", RoutesSocial.page(rows, req), "info", "");
        });
        s.route("/api/v1/leave_hobby_group_as_leader", (req, user) -> {
            JsonObject h = hobby(s, req.param("hobby_id"));
            JsonObject u = s.find("users", "id", req.param("id", ""));
            if (!leader(h, user)) return error("Only a leader can remove members");
            if (u == null || !mine(h, "members").remove(u.get("id"))) return error("Not a member");
            return ok("info", u.get("full_name").getAsString() + " was removed from " + h.get("name").getAsString());
        });
        s.route("/api/v1/join_hobby_group", (req, user) -> {
            JsonObject h = hobby(s, req.param("hobby_id"));
            if (mine(h, "members").contains(user.get("id"))) return ok("success", false, "info", "You are already a member");
            mine(h, "members").add(user.get("id"));
            return ok("info", "Welcome to " + h.get("name").getAsString());
        });
        s.route("/api/v1/leave_hobby_group", (req, user) -> {
            JsonObject h = hobby(s, req.param("hobby_id"));
            if (!mine(h, "members").remove(user.get("id"))) return ok("success", false, "info", "You are not a member");
            mine(h, "leader_ids").remove(user.get("id"));
            return ok("info", "You left " + h.get("name").getAsString());
        });
        s.route("/api/v1/all_events", (req, user) -> {
            JsonObject h = hobby(s, req.param("hobby_id"));
            String month = String.format("%s-%02d", req.param("current_year", ""), Integer.parseInt(req.param("current_month", "1")));
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(h, "events")) {
                JsonObject ev = e.getAsJsonObject();
                if (ev.get("start_date").getAsString().compareTo(month + "-32") < 0 && ev.get("expiry_date").getAsString().compareTo(month) >= 0) out.add(eventRow(ev));
            }
            return ok("events", out);
        });
        s.route("/api/v1/event_detail", (req, user) -> {
            JsonObject e = event(s, req.param("event_id", "")), d = new JsonObject();
            for (String k : new String[]{"event_id", "title", "image", "address", "latitude", "longitude", "start_date", "expiry_date"}) d.add(k, e.get(k));
            d.addProperty("leader", RoutesSocial.name(s, e.get("leader_id")));
            d.addProperty("already_member", mine(e, "members").contains(user.get("id")));
            JsonArray members = new JsonArray();
            for (JsonElement id : mine(e, "members")) {
                JsonObject u = s.find("users", "id", id.getAsString()), m = new JsonObject();
                m.addProperty("member_id", Integer.parseInt(u.get("id").getAsString()));
                m.add("member_name", u.get("full_name"));
                m.add("member_img", u.get("image"));
                members.add(m);
            }
            d.add("members", members);
            return ok("event_detail", d, "info", "");
        });
        s.route("/api/v1/join_event", (req, user) -> {
            JsonObject e = event(s, req.param("event_id", ""));
            if (LocalDateTime.parse(e.get("expiry_date").getAsString()).isBefore(LocalDateTime.now())) return ok("success", false, "info", "This event is over");
            if (mine(e, "members").contains(user.get("id"))) return ok("success", false, "info", "You have already joined");
            mine(e, "members").add(user.get("id"));
            return ok("info", "You joined " + e.get("title").getAsString());
        });
        s.route("/api/v1/leave_event", (req, user) -> {
            JsonObject e = event(s, req.param("event_id", ""));
            if (!mine(e, "members").remove(user.get("id"))) return ok("success", false, "info", "You have not joined this event");
            return ok("info", "You left " + e.get("title").getAsString());
        });
        s.route("/api/v1/user_events", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(hobby(s, req.param("hobby_id")), "events"))
                if (mine(e.getAsJsonObject(), "members").contains(user.get("id"))) out.add(eventRow(e.getAsJsonObject()));
            return ok("all_events", out);
        });
        s.route("/api/v1/recent_event", (req, user) -> {
            JsonObject e = event(s, req.param("event_id", ""));
            user.add("recent_event", e.get("event_id"));
            return ok("info", "");
        });
        s.route("/api/v1/pending_events_feedback", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement h : s.list("hobbies"))
                for (JsonElement e : mine(h.getAsJsonObject(), "events")) {
                    JsonObject ev = e.getAsJsonObject();
                    boolean over = LocalDateTime.parse(ev.get("expiry_date").getAsString()).isBefore(LocalDateTime.now());
                    if (over && mine(ev, "members").contains(user.get("id")) && !(ev.has("ratings") && ev.getAsJsonObject("ratings").has(user.get("id").getAsString()))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("id", num(ev, "event_id"));
                        r.add("title", ev.get("title"));
                        out.add(r);
                    }
                }
            return ok("results", out);
        });
        s.route("/api/v1/giving_event_feedback", (req, user) -> {
            JsonObject e = event(s, req.param("event_id", ""));
            int rating = Integer.parseInt(req.param("event_rating", "0"));
            if (rating < 1 || rating > 5) return error("Rate 1 to 5");
            if (!e.has("ratings")) e.add("ratings", new JsonObject());
            e.getAsJsonObject("ratings").addProperty(user.get("id").getAsString(), rating);
            return ok("results", new JsonArray());
        });
        s.route("/api/v1/advs_list_by_status", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("ads")) {
                JsonObject a = e.getAsJsonObject();
                String status = a.get("status").getAsString(), wanted = req.param("status", "live");
                // The Disabled/Expired tab asks for sold_expired: disabled, sold and expired ads.
                if (!a.get("user_id").equals(user.get("id")) || !(status.equalsIgnoreCase(wanted) || wanted.equals("sold_expired") && status.matches("disabled|sold|expired"))) continue;
                JsonObject r = new JsonObject();
                for (String k : new String[]{"id", "title", "price", "images", "created_at", "reason"}) r.add(k, a.get(k));
                out.add(r);
            }
            return ok("advs", out);
        });
        s.route("/api/v1/mark_your_adv_sold_or_disabled", (req, user) -> {
            JsonObject a = ad(s, user, req.param("adv"));
            if (req.param("reason", "").trim().isEmpty()) return error("Enter the reason to disable an Ad");
            if (!"live".equals(a.get("status").getAsString())) return error("Only a live ad can be disabled");
            a.addProperty("status", "disabled");
            a.addProperty("reason", req.param("reason").trim());
            a.addProperty("action", req.param("action_key", ""));
            return ok("info", "\"" + a.get("title").getAsString() + "\" is disabled");
        });
        s.route("/advs", (req, user) -> {
            JsonObject cat = s.state.getAsJsonObject("ad_posting");
            if (!cat.get("vendor_id").getAsString().equals(req.param("vendor_id"))) return ok("success", "false", "info", "Unknown ad plan");
            JsonObject o = RoutesWallet.order(s, user, "ad", req.param("vendor_id"), req.param("offer_id", ""), 1, num(cat, "price"), null);
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("ads"));
            a.add("user_id", user.get("id"));
            a.add("user_name", user.get("full_name"));
            a.addProperty("title", req.param("title", "Ad " + o.get("order_id").getAsString()));
            a.addProperty("price", Integer.parseInt(req.param("price", "0")));
            for (String k : new String[]{"description", "specification", "category", "location", "lat", "user_email", "user_mobile"})
                if (req.param(k) != null) a.addProperty(k, req.param(k));
            if (req.param("long") != null) a.addProperty("lng", req.param("long"));
            a.add("photos", new JsonArray()); // the Base64 photos the app sends, served at the addresses in images
            a.add("images", new JsonArray());
            for (int i = 0; req.param("images[" + i + "]") != null; i++) {
                a.getAsJsonArray("photos").add(req.param("images[" + i + "]"));
                a.getAsJsonArray("images").add(s.url() + "/images/ads/" + a.get("id").getAsString() + "-" + i);
            }
            a.addProperty("created_at", LocalDateTime.now().withNano(0).toString());
            a.addProperty("status", "pending");
            a.addProperty("reason", "");
            a.add("order_id", o.get("order_id"));
            s.list("ads").add(a);
            return ok("success", "true", "order_id", o.get("order_id").getAsString(), "price", cat.get("price").getAsString(),
                    "remaining_amount", cat.get("price").getAsString(), "payment_type", "razorpay", "currency", "INR", "info", "");
        });
        s.open("/images/ads/*", (req, user) -> {
            String[] photo = req.path.substring(req.path.lastIndexOf('/') + 1).split("-");
            JsonObject a = s.find("ads", "id", photo[0]);
            return Base64.getMimeDecoder().decode(a.getAsJsonArray("photos").get(Integer.parseInt(photo[1])).getAsString());
        });
        s.route("/api/v1/payment_response_advs", (req, user) -> {
            JsonObject o = RoutesWallet.openOrder(s, user, req.param("order_id"));
            if (o == null || req.param("razorpay_payment_id", "").isEmpty()) return ok("success", false, "info", "Payment not received");
            o.addProperty("status", "paid");
            JsonObject a = s.find("ads", "order_id", o.get("order_id").getAsString());
            if (a != null) a.addProperty("status", "live");
            return ok("info", "Your ad is live");
        });
    }
}
