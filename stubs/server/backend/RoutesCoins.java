// The backend stand-in's endpoints for advantage coins (J29-J36): coin store, daily check-in, coin
// wallet, coins-won popup, contests and tickets, results, claims, winners, lucky wheel, rating data.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesCoins {

    static final DateTimeFormatter WHEEL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Adds (or with a negative amount takes) coins and records the movement. */
    static void coins(JsonObject user, int amount, String reason) {
        user.addProperty("coins", num(user, "coins") + amount);
        JsonObject t = new JsonObject();
        t.addProperty("reason", reason);
        t.addProperty("time", now());
        t.addProperty("type", amount >= 0 ? "credit" : "debit");
        t.addProperty("coins", Math.abs(amount));
        mine(user, "coin_transactions").add(t);
    }

    /** Days of the current streak: 0 once a day was missed. */
    static int streak(JsonObject user) {
        if (!user.has("last_checkin")) return 0;
        LocalDate last = LocalDate.parse(user.get("last_checkin").getAsString());
        return last.isBefore(LocalDate.now().minusDays(1)) ? 0 : num(user, "checkin_day");
    }

    static boolean checkedToday(JsonObject user) {
        return user.has("last_checkin") && LocalDate.parse(user.get("last_checkin").getAsString()).equals(LocalDate.now());
    }

    static JsonObject contest(BackendServer s, String id) {
        JsonObject c = s.find("contests", "contest_id", id == null ? "" : id);
        if (c == null) throw new IllegalArgumentException("No such contest");
        return c;
    }

    static JsonArray tickets(JsonObject contest, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement t : mine(contest, "tickets"))
            if (user == null || t.getAsJsonObject().get("user_id").equals(user.get("id"))) out.add(t.getAsJsonObject().get("ticket_id"));
        return out;
    }

    static void register(BackendServer s) {
        s.route("/api/v1/coin_sync", (req, user) -> {
            JsonArray ids = new JsonArray();
            int total = 0;
            for (JsonElement e : mine(user, "coin_awards"))
                if (!e.getAsJsonObject().has("seen")) {
                    ids.add(e.getAsJsonObject().get("id"));
                    total += num(e.getAsJsonObject(), "coins");
                }
            return ok("coin_ids", ids, "total_coin", total);
        });
        s.route("/api/v1/is_checked_coin", (req, user) -> {
            String ids = "," + req.param("ac_coin_id[]", "") + ",";
            for (JsonElement e : mine(user, "coin_awards"))
                if (ids.contains("," + e.getAsJsonObject().get("id").getAsString() + ",")) e.getAsJsonObject().addProperty("seen", true);
            return ok();
        });
        s.route("/api/v1/total_coins_and_transaction_history", (req, user) -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", num(user, "coins"));
            JsonArray list = new JsonArray();
            JsonArray all = mine(user, "coin_transactions");
            for (int i = all.size() - 1; i >= 0; i--) list.add(all.get(i));
            data.add("transactions", list);
            return ok("data", data);
        });
        s.route("/in/api/v1/get_ac_coin_home_page", (req, user) -> {
            JsonObject checkin = s.state.getAsJsonObject("checkin").deepCopy();
            JsonArray days = new JsonArray();
            int done = streak(user) % 7 == 0 && !checkedToday(user) ? 0 : streak(user);
            for (JsonElement e : s.list("checkin_days")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("is_checked", num(d, "day") <= done);
                days.add(d);
            }
            checkin.add("daily_checkin_coins", days);
            checkin.addProperty("present_day", checkedToday(user) ? done : done + 1);
            checkin.addProperty("title_txt", "Your streak: " + done + (done == 1 ? " day" : " days"));
            checkin.addProperty("next_checkin_time", LocalDate.now().plusDays(1).atStartOfDay().toString() + ":00");
            JsonObject out = ok("coin", num(user, "coins"), "data", s.list("coin_store"), "is_daily_checkin_live", true);
            out.add("daily_checkin_data", checkin);
            out.add("ac_coin_home_result", s.state.get("coin_home_result"));
            return out;
        });
        s.route("/in/api/v1/daily_checkin_ac_coin", (req, user) -> {
            if (checkedToday(user)) return ok("success", false, "info", "You have checked in today; come back tomorrow");
            int day = streak(user) % 7 + 1;
            JsonObject plan = s.list("checkin_days").get(day - 1).getAsJsonObject();
            user.addProperty("checkin_day", day);
            user.addProperty("last_checkin", LocalDate.now().toString());
            coins(user, num(plan, "coins"), "Daily check-in, day " + day);
            JsonObject after = new JsonObject();
            after.addProperty("title_txt", "Your streak: " + day + (day == 1 ? " day" : " days"));
            after.add("sub_title_txt", s.state.getAsJsonObject("checkin").get("sub_title_txt"));
            after.addProperty("next_checkin_time", LocalDate.now().plusDays(1).atStartOfDay() + ":00");
            // The milestone dialog reads its texts, prize image and background from the answer itself.
            return ok("ac_coins", num(user, "coins"), "last_checkin_value", day, "is_milestone", plan.get("is_milestone").getAsBoolean(), "after_checkin_data", after,
                    "title_txt", "Day " + day + " milestone reached!", "sub_title_txt", "You earned " + num(plan, "coins") + " coins",
                    "milestone_img_link", plan.get("milestone_img_link").getAsString(),
                    "background_animation_link", s.state.getAsJsonObject("checkin").get("milestone_animation_link").getAsString());
        });
        s.route("/in/api/v1/get_ac_coin_contests", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("contests")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("ticket_bought", tickets(e.getAsJsonObject(), user).size());
                c.remove("tickets");
                c.remove("winners");
                out.add(c);
            }
            return ok("data", out);
        });
        s.route("/in/api/v1/get_ac_coin_contest_info", (req, user) -> {
            JsonObject c = contest(s, req.param("contest_id"));
            JsonObject info = new JsonObject();
            info.add("price", c.get("price"));
            info.add("user_ticket_limit", c.get("user_ticket_limit"));
            info.add("expandable_items_data", c.get("expandable_items_data"));
            return ok("contest", info, "tickets", tickets(c, user), "total_tickets_of_contest", mine(c, "tickets").size(), "coin", num(user, "coins"),
                    "coins", num(user, "coins"), "valid_payment", !c.get("is_declared").getAsBoolean() && tickets(c, user).size() < Integer.parseInt(c.get("user_ticket_limit").getAsString()));
        });
        s.route("/in/api/v1/make_lottery_contest_payment", (req, user) -> {
            JsonObject c = contest(s, req.param("contest_id"));
            int count = Integer.parseInt(req.param("ticket_count", "0")), cost = count * num(c, "price");
            if (c.get("is_declared").getAsBoolean()) return ok("success", false, "valid_payment", false, "info", "This contest is closed");
            if (count < 1 || tickets(c, user).size() + count > Integer.parseInt(c.get("user_ticket_limit").getAsString()))
                return ok("success", false, "valid_payment", false, "info", "You can hold up to " + c.get("user_ticket_limit").getAsString() + " tickets");
            if (cost > num(user, "coins")) return ok("success", false, "valid_payment", false, "info", "You need " + cost + " coins for " + count + " tickets");
            JsonArray bought = new JsonArray();
            for (int i = 0; i < count; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("ticket_id", c.get("contest_id").getAsString() + String.format("%05d", mine(c, "tickets").size() + 1001));
                t.add("user_id", user.get("id"));
                mine(c, "tickets").add(t);
                bought.add(t.get("ticket_id"));
            }
            coins(user, -cost, count + " tickets for " + c.get("contest_name").getAsString());
            return ok("valid_payment", true, "coin", num(user, "coins"), "coins", num(user, "coins"), "tickets", bought,
                    "info", "You bought " + count + (count == 1 ? " ticket" : " tickets") + " for " + cost + " coins");
        });
        s.route("/in/api/v1/get_ac_coin_contest_results", (req, user) -> {
            JsonArray results = new JsonArray(), claim = new JsonArray();
            for (JsonElement e : s.list("contests")) {
                JsonObject c = e.getAsJsonObject(), r = new JsonObject();
                for (String k : Arrays.asList("contest_id", "contest_name", "contest_type", "banner_image", "colour_code", "max_winner", "start_contest_time", "end_contest_time"))
                    r.add(k, c.get(k));
                r.add("results_announced", c.get("is_declared"));
                results.add(r);
                for (JsonElement w : mine(c, "winners")) {
                    JsonObject win = w.getAsJsonObject();
                    if (!win.get("user_id").equals(user.get("id")) || win.has("claimed")) continue;
                    JsonObject cl = new JsonObject();
                    for (String k : Arrays.asList("prize_id", "contest_id", "contest_type", "prize_image", "prize_type", "prize_description")) cl.add(k, c.get(k));
                    cl.add("ticket_id", win.get("ticket_id"));
                    claim.add(cl);
                }
            }
            return ok("contest_result", results, "claim_now", claim);
        });
        s.route("/in/api/v1/get_ac_coin_contest_winners", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : mine(contest(s, req.param("contest_id")), "winners")) {
                JsonObject win = w.getAsJsonObject(), r = new JsonObject();
                JsonObject u = s.find("users", "id", win.get("user_id").getAsString());
                r.addProperty("name", u == null ? "" : u.get("full_name").getAsString());
                r.add("ticket_id", win.get("ticket_id"));
                r.add("rank", win.get("rank"));
                out.add(r);
            }
            return ok("winners", out);
        });
        s.route("/in/api/v1/claim_ac_contest_prize", (req, user) -> {
            JsonObject c = contest(s, req.param("contest_id"));
            for (JsonElement w : mine(c, "winners")) {
                JsonObject win = w.getAsJsonObject();
                if (!win.get("ticket_id").getAsString().equals(req.param("ticket_id")) || !win.get("user_id").equals(user.get("id"))) continue;
                if (win.has("claimed")) return error("This prize was already claimed");
                if ("physical".equals(c.get("prize_type").getAsString()) && (req.param("name", "").isEmpty() || req.param("address", "").isEmpty()))
                    return error("Name, phone and address are needed to send the prize");
                win.addProperty("claimed", now());
                JsonObject prize = new JsonObject();
                prize.addProperty("id", String.valueOf(200 + mine(user, "prizes").size()));
                prize.add("name", c.get("prize"));
                prize.addProperty("vendor_id", "");
                prize.add("discription", c.get("prize_description"));
                prize.addProperty("howtoavail", "physical".equals(c.get("prize_type").getAsString()) ? "Delivered to " + req.param("address") : "Use the code when you shop");
                prize.addProperty("termandcondition", "Prize of " + c.get("contest_name").getAsString());
                prize.addProperty("amount_in_percentage", "100");
                prize.addProperty("won_prize_cost", "0");
                prize.addProperty("code", "");
                prize.addProperty("expiry", LocalDate.now().plusMonths(3).toString());
                prize.addProperty("used_prize", false);
                mine(user, "prizes").add(prize);
                return ok("info", "Your prize is claimed; find it under My Prizes");
            }
            return error("This ticket did not win");
        });
        s.route("/in/api/v1/get_ac_contest_winners_for_animation", (req, user) -> {
            for (JsonElement e : s.list("contests")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("is_declared").getAsBoolean()) continue;
                JsonArray winners = new JsonArray();
                for (JsonElement w : mine(c, "winners")) winners.add(w.getAsJsonObject().get("ticket_id"));
                JsonObject contest = new JsonObject(), banner = new JsonObject();
                contest.add("contest_id", c.get("contest_id"));
                contest.add("contest_name", c.get("contest_name"));
                contest.addProperty("animation_colour", c.get("colour_code").getAsString().replace("#", ""));
                banner.add("banner_image", c.get("banner_image"));
                banner.addProperty("banner_title", "Winners of " + c.get("contest_name").getAsString());
                return ok("contest", contest, "tickets", winners, "banner_features", banner, "skip_option", true, "info", "");
            }
            return ok("success", false, "info", "No results yet");
        });
        s.route("/api/v1/wheel_pop", (req, user) -> {
            JsonObject wheel = s.state.getAsJsonObject("wheel");
            JsonArray spokes = wheel.getAsJsonArray("spokes");
            JsonObject spin = user.getAsJsonObject("wheel_spin");
            if (spin == null || (spin.get("is_claimed").getAsBoolean() && LocalDateTime.parse(spin.get("next_approver_spin").getAsString(), WHEEL_TIME).isBefore(LocalDateTime.now()))) {
                JsonObject spoke = spokes.get((int) ((Integer.parseInt(user.get("id").getAsString()) + LocalDate.now().toEpochDay()) % spokes.size())).getAsJsonObject();
                spin = new JsonObject();
                spin.add("selected_id", spoke.get("id"));
                spin.addProperty("is_claimed", false);
                spin.addProperty("text", spoke.get("brand_offers").getAsString() + " at " + spoke.get("brand_name").getAsString());
                spin.addProperty("coupon", spoke.get("brand_name").getAsString().replaceAll("[^A-Za-z]", "").toUpperCase() + "-W" + user.get("id").getAsString() + LocalDate.now().getDayOfYear());
                spin.addProperty("next_approver_spin", "");
                spin.add("logo", spoke.get("logo_image"));
                user.add("wheel_spin", spin);
            }
            return ok("wheel_id", wheel.get("wheel_id"), "spokes", spokes, "prediction_hash", spin, "current_time", LocalDateTime.now().format(WHEEL_TIME), "info", "");
        });
        s.route("/api/v1/claim_coupon", (req, user) -> {
            JsonObject spin = user.getAsJsonObject("wheel_spin");
            if (spin == null || !spin.get("selected_id").getAsString().equals(req.param("selected_id"))) return error("Spin the wheel first");
            if (spin.get("is_claimed").getAsBoolean())
                return ok("info", "Already claimed", "current_time", LocalDateTime.now().format(WHEEL_TIME), "next_approver_spin", spin.get("next_approver_spin").getAsString());
            spin.addProperty("is_claimed", true);
            spin.addProperty("next_approver_spin", LocalDateTime.now().plusDays(1).format(WHEEL_TIME));
            JsonObject v = new JsonObject();
            v.addProperty("id", 300 + mine(user, "vouchers").size());
            v.add("code", spin.get("coupon"));
            v.add("vendor_name", spin.get("text"));
            v.addProperty("status", "active");
            v.addProperty("expiry", LocalDate.now().plusDays(30) + "T23:59:59");
            v.addProperty("redeem_expiry", LocalDate.now().plusDays(30) + "T23:59:59");
            v.addProperty("make_time", now());
            v.addProperty("is_redeemed", false);
            mine(user, "vouchers").add(v);
            return ok("info", "Claimed", "current_time", LocalDateTime.now().format(WHEEL_TIME), "next_approver_spin", spin.get("next_approver_spin").getAsString());
        });
        s.open("/api/v1/get_rating_data", (req, user) -> ok("data", s.list("rating_data")));
    }
}
