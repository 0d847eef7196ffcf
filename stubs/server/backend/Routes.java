// The endpoints of the backend stand-in for start, account and home (J01-J08), each computed from the
// server's state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.ok;

public class Routes {

    /** The user as the app's UserDetails reads it: no password, no private lists. */
    static JsonObject profile(JsonObject u) {
        JsonObject out = new JsonObject();
        u.entrySet().forEach(e -> {
            boolean internal = e.getKey().equals("password") || e.getKey().startsWith("insurance_") || e.getValue().isJsonArray()
                    || (e.getValue().isJsonObject() && !e.getKey().equals("corporate"));
            if (!internal) out.add(e.getKey(), e.getValue());
        });
        out.addProperty("error", "");
        return out;
    }

    static JsonObject registerInfo(String card, String phone, String email) {
        JsonObject info = new JsonObject();
        info.addProperty("card_id", card);
        JsonArray p = new JsonArray(), m = new JsonArray();
        if (phone != null) p.add(phone);
        if (email != null) m.add(email);
        info.add("phone", p);
        info.add("email", m);
        return info;
    }

    static void register(BackendServer s) {
        s.open("/login", (req, user) -> {
            String email = req.param("user[email]", "");
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("email").getAsString().equalsIgnoreCase(email)
                        && u.get("password").getAsString().equals(req.param("user[password]"))) {
                    JsonObject out = profile(u);
                    out.addProperty("authentication_token", s.newToken(u));
                    return out;
                }
            }
            return error("Invalid email or password");
        });
        s.route("/api/v1/zones", (req, user) -> {
            JsonObject out = ok("zones", s.list("zones"), "dineout_zones", new JsonArray());
            out.add("countries", s.list("countries"));
            return out;
        });
        s.route("/api/v1/countries", (req, user) -> ok("countries", s.list("countries")));
        s.route("/api/v1/profiles", (req, user) -> profile(user));
        s.route("/api/v1/user_profile", (req, user) -> {
            JsonObject u = s.find("users", "id", req.param("user_id", ""));
            return u == null || !u.get("corporate_id").equals(user.get("corporate_id")) ? error("No such colleague") : profile(u);
        });
        s.route("/api/v1/edit_profile", (req, user) -> {
            String phone = req.param("user[phone]", ""), email = req.param("user[personal_email]", "");
            if (!phone.isEmpty() && !phone.matches("\\d{6,15}"))
                return ok("success", "false", "info", registerInfo("", "is invalid", null));
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return ok("success", "false", "info", registerInfo("", null, "is invalid"));
            user.addProperty("phone_without_country_code", phone);
            user.addProperty("phone_code", req.param("user[phone_code]", ""));
            user.addProperty("hobbies", req.param("user[hobbies]", ""));
            user.addProperty("personal_email", email);
            user.addProperty("birthday", req.param("user[birthday]", ""));
            return ok("success", "true", "user", profile(user), "info", registerInfo("", null, null));
        });
        s.route("/api/v1/user_phone_change", (req, user) -> {
            String phone = req.param("phone", "");
            if (!phone.matches("\\d{6,15}")) return error("Please enter a valid phone number");
            user.addProperty("phone_without_country_code", phone);
            user.addProperty("phone_code", req.param("phone_code", ""));
            return ok("phone_without_country_code", phone, "phone_code", req.param("phone_code", ""), "info", "");
        });
        s.route("/api/v1/user_image", (req, user) -> {
            String image = req.param("image", "");
            if (image.isEmpty()) return error("No image received");
            String url = "https://portal.example/images/users/" + user.get("id").getAsString() + "-" + image.trim().length() + ".png";
            user.addProperty("image", url);
            return ok("image", url);
        });
        s.route("/api/v1/relationships", (req, user) -> ok("relations", mine(user, "family")));
        s.route("/api/v1/register_with_corporate", (req, user) -> {
            String email = req.param("user[email]", ""), relation = req.param("relation", "");
            if (s.find("users", "email", email) != null)
                return ok("success", "false", "info", registerInfo("", null, "has already been taken"), "info_failure", "");
            if (req.param("user[password]", "").length() < 8)
                return ok("success", "false", "info", registerInfo("", null, null), "info_failure", "Password is too short (minimum is 8 characters)");
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(s.nextId("users")));
            u.addProperty("email", email);
            u.addProperty("password", req.param("user[password]"));
            u.addProperty("full_name", req.param("user[full_name]", ""));
            u.addProperty("phone_without_country_code", req.param("user[phone]", ""));
            u.addProperty("birthday", req.param("user[birthday]", ""));
            u.addProperty("relation", relation);
            u.add("corporate_id", user.get("corporate_id"));
            u.add("corporate_name", user.get("corporate_name"));
            s.list("users").add(u);
            JsonObject member = new JsonObject();
            member.addProperty("relation", relation);
            member.addProperty("user_name", u.get("full_name").getAsString());
            mine(user, "family").add(member);
            return ok("success", "true", "info_success", u.get("full_name").getAsString() + " is registered as your " + relation.toLowerCase()
                    + ". A confirmation mail was sent to " + email + ".", "info_failure", "", "info", registerInfo("", null, null));
        });
        s.route("/api/v1/thirdpartyapi_status", (req, user) -> ok("dineout", s.state.get("dineout")));
        s.route("/api/v1/save_user_location", (req, user) -> {
            user.add("last_location", req.json);
            return ok();
        });
        s.route("/api/v1/program_status_new", (req, user) -> ok("all_programs", s.list("programs")));
        s.route("/api/v1/pending_invition", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("leagues"))
                if (BackendServer.mine(e.getAsJsonObject(), "invited").contains(user.get("id"))) out.add(e);
            return ok("invites", out);
        });
        s.open("/api/v1/approve_invited_leagues", (req, user) -> {
            JsonObject league = s.find("leagues", "id", req.param("id", ""));
            if (league == null) return error("No such league");
            JsonObject u = user != null ? user : s.find("users", "id", req.param("user_id", "101"));
            mine(league, "invited").remove(u.get("id"));
            if ("true".equals(req.param("approved"))) mine(league, "members").add(u.get("id"));
            return ok();
        });
        s.route("/api/v1/account_sync", (req, user) -> {
            JsonArray transfers = new JsonArray(), prizes = new JsonArray();
            for (JsonElement e : mine(user, "transactions"))
                if (!e.getAsJsonObject().has("checked") && "credit".equals(e.getAsJsonObject().get("type").getAsString())) transfers.add(e);
            for (JsonElement e : mine(user, "prizes"))
                if (!e.getAsJsonObject().has("checked")) prizes.add(e);
            return ok("transfers", transfers, "prizes", prizes);
        });
        s.route("/api/v1/is_checked_transfer_and_prizes", (req, user) -> {
            markChecked(req.json.getAsJsonArray("transfer"), mine(user, "transactions"));
            markChecked(req.json.getAsJsonArray("prize"), mine(user, "prizes"));
            return ok();
        });
        s.route("/api/v1/banner_for_invitation", (req, user) -> ok("banners", s.list("invite_banners")));
        s.open("/api/v1/customer_care_text", (req, user) -> ok("text", s.state.get("customer_care_text").getAsString()));
        s.open("/api/v1/notificationconfig", (req, user) -> s.state.get("notification_config"));
        s.route("/api/v1/notification_apid", (req, user) -> {
            user.addProperty("android_apid", req.param("android_apid", ""));
            return ok("success", "true");
        });
        s.route("/api/v1/version_code", (req, user) -> ok("version_code", s.state.get("version_code")));
        for (String track : new String[]{"tracking", "notification_track", "rating"})
            s.open("/api/v1/" + track, (req, user) -> {
                JsonObject row = req.json.deepCopy();
                req.params.forEach(row::addProperty);
                s.list(track).add(row);
                return ok("count", s.list(track).size());
            });
        s.route("/api/v1/sections_featured_banner", (req, user) -> {
            JsonObject out = s.state.getAsJsonObject("home").deepCopy();
            JsonArray sections = new JsonArray();
            String zone = req.param("zone", "");
            for (JsonElement e : s.list("sections")) {
                JsonArray zones = e.getAsJsonObject().getAsJsonArray("zones");
                if (zones == null || zone.isEmpty() || zones.toString().contains("\"" + zone + "\"")) sections.add(e);
            }
            out.add("sections", sections);
            out.add("featured_banner", s.list("featured_banners"));
            out.addProperty("ac_coin_balance", BackendServer.num(user, "coins"));
            out.addProperty("success", true);
            return out;
        });
    }

    static void markChecked(JsonArray ids, JsonArray rows) {
        if (ids == null) return;
        for (JsonElement id : ids)
            for (JsonElement r : rows)
                if (r.getAsJsonObject().get("id").getAsString().equals(id.getAsJsonObject().get("id").getAsString()))
                    r.getAsJsonObject().addProperty("checked", true);
    }
}
