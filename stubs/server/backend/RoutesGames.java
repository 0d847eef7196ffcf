// The backend stand-in's endpoints for FunZone games and the prediction league (J44-J47), computed
// from the state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesGames {

    static JsonObject match(BackendServer s, String id) {
        JsonObject m = s.find("matches", "id", id == null ? "" : id);
        if (m == null) throw new IllegalArgumentException("No such match");
        return m;
    }

    /** Points of each user of the program: the sum of total_point_earned of their predictions (may hold decimals). */
    static Map<String, Double> points(BackendServer s, String programId) {
        Map<String, Double> out = new HashMap<>();
        for (JsonElement u : s.list("users")) out.put(u.getAsJsonObject().get("id").getAsString(), 0.0);
        for (JsonElement e : s.list("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (programId != null && !programId.equals(m.get("program_id").getAsString())) continue;
            for (Map.Entry<String, JsonElement> p : (m.has("predictions") ? m.getAsJsonObject("predictions") : new JsonObject()).entrySet())
                out.merge(p.getKey(), Double.parseDouble(p.getValue().getAsJsonObject().get("total_point_earned").getAsString()), Double::sum);
        }
        return out;
    }

    /** The rows of a league leaderboard, in the given order. */
    static JsonArray leaderboard(BackendServer s, Map<String, Double> pts, List<String> order) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            JsonObject u = s.find("users", "id", order.get(i)), r = new JsonObject();
            r.addProperty("rank", String.valueOf(i + 1));
            r.addProperty("point", whole(pts.get(order.get(i))));
            r.add("user_name", u.get("full_name"));
            r.add("corporate_name", u.get("corporate_name"));
            rows.add(r);
        }
        return rows;
    }

    static <N extends Number> List<String> ranking(Map<String, N> points, List<String> among) {
        List<String> ids = new ArrayList<>(among);
        ids.sort((a, b) -> Double.compare(points.get(b).doubleValue(), points.get(a).doubleValue()));
        return ids;
    }

    /** Whole points as the leaderboard lists them. */
    static String whole(Double points) {
        return String.valueOf(points.intValue());
    }

    static void register(BackendServer s) {
        s.route("/api/v1/games", (req, user) -> {
            JsonObject popup = s.state.getAsJsonObject("funzone_popup"), hash = new JsonObject();
            hash.add("funzone_declaration_popup", popup.get("is_show"));
            hash.add("funzone_declaration_popup_link", popup.get("image"));
            return ok("games", s.list("games"), "funzone_declaration_popup_hash", hash);
        });
        s.route("/api/v1/game_filters", (req, user) -> ok("filters", s.list("game_filters")));
        s.route("/in/api/v1/rooms", (req, user) -> {
            JsonObject g = s.find("games", "code", req.param("game_code", ""));
            if (g == null || !g.get("privateAllowed").getAsBoolean()) return ok("success", false);
            // The app puts the game code before the room id itself.
            String room = String.valueOf(100001 + s.list("rooms").size()); // six digits, as GzEntryScreen's join takes
            s.list("rooms").add(room);
            return ok("room_id", room, "max_players", 4, "min_players", 2, "rounds", 3, "max_wait", 60);
        });
        s.route("/api/v1/game_leaderboard", (req, user) -> {
            String game = req.param("game_code", ""), filter = req.param("filter", ""), time = req.param("timelime", "");
            LocalDate from = time.contains("day") || time.contains("today") ? LocalDate.now() : time.contains("week") ? LocalDate.now().minusDays(7)
                    : time.contains("month") ? LocalDate.now().minusMonths(1) : LocalDate.MIN;
            Map<String, Integer> best = new HashMap<>();
            for (JsonElement e : s.list("game_scores")) {
                JsonObject sc = e.getAsJsonObject();
                JsonObject u = s.find("users", "id", sc.get("user_id").getAsString());
                if (!game.isEmpty() && !game.equals(sc.get("game_code").getAsString())) continue;
                if (LocalDate.parse(sc.get("date").getAsString()).isBefore(from)) continue;
                if (filter.equals("my_corporate") && !u.get("corporate_id").equals(user.get("corporate_id"))) continue;
                best.merge(u.get("id").getAsString(), num(sc, "score"), Integer::sum);
            }
            JsonArray board = new JsonArray();
            JsonObject own = null;
            List<String> ids = ranking(best, new ArrayList<>(best.keySet()));
            for (int i = 0; i < ids.size(); i++) {
                JsonObject u = s.find("users", "id", ids.get(i)), r = new JsonObject();
                r.add("user_id", u.get("id"));
                r.add("name", u.get("full_name"));
                r.add("image", u.get("image"));
                r.add("corporate_name", u.get("corporate_name"));
                r.addProperty("rank", i + 1);
                r.addProperty("total_scores", best.get(ids.get(i)));
                board.add(r);
                if (u.get("id").equals(user.get("id"))) own = r;
            }
            return ok("leader_board", board, "user_object", own, "info", board.size() == 0 ? "No scores yet" : "");
        });
        s.route("/api/v1/cnx_gaming", (req, user) -> ok("url", s.state.get("classic_games_url").getAsString() + "?player=" + user.get("id").getAsString()));
        s.route("/api/v1/match_datas", (req, user) -> {
            String program = req.param("program_id", "");
            JsonArray schedules = new JsonArray();
            for (JsonElement e : s.list("matches")) {
                JsonObject m = e.getAsJsonObject();
                if (!program.equals(m.get("program_id").getAsString())) continue;
                JsonObject v = m.deepCopy();
                v.remove("predictions");
                JsonObject mineP = m.has("predictions") ? m.getAsJsonObject("predictions").getAsJsonObject(user.get("id").getAsString()) : null;
                v.add("user_prediction", mineP != null ? mineP : new JsonObject());
                boolean over = m.get("match_over").getAsBoolean();
                v.addProperty("live", !over && LocalDateTime.parse(m.get("date").getAsString() + "T" + m.get("time").getAsString()).isBefore(LocalDateTime.now()));
                schedules.add(v);
            }
            Map<String, Double> pts = points(s, program);
            List<String> ids = ranking(pts, new ArrayList<>(pts.keySet()));
            return ok("match_schedules", schedules, "current_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")), "banners", s.list("league_banners"),
                    "rank", String.valueOf(ids.indexOf(user.get("id").getAsString()) + 1), "user_points", String.valueOf(pts.get(user.get("id").getAsString())),
                    "advantage_coins", num(user, "coins"));
        });
        s.route("/api/v1/user_prediction", (req, user) -> {
            JsonObject m = match(s, req.param("match_id"));
            if (m.get("match_over").getAsBoolean() || LocalDateTime.parse(m.get("date").getAsString() + "T" + m.get("time").getAsString()).isBefore(LocalDateTime.now()))
                return ok("success", false, "info", "Predictions are closed for this match");
            String team = req.param("team_id", "");
            boolean draw = "true".equals(req.param("win_by_draw"));
            if (team.isEmpty() && !draw) return error("Pick a team or a draw");
            JsonObject p = new JsonObject();
            p.addProperty("id", num(m, "id") * 1000 + Integer.parseInt(user.get("id").getAsString()));
            p.add("match_id", m.get("id"));
            if (!team.isEmpty()) p.addProperty("team_id", Integer.parseInt(team));
            p.addProperty("win_by_run", req.param("win_by_run", ""));
            p.addProperty("win_by_wicket", req.param("win_by_wicket", ""));
            p.addProperty("win_by_goal", req.param("win_by_goal", ""));
            p.addProperty("win_by_draw", draw);
            p.addProperty("total_point_earned", "0");
            if (!m.has("predictions")) m.add("predictions", new JsonObject());
            m.getAsJsonObject("predictions").add(user.get("id").getAsString(), p);
            return ok("info", "Your prediction is saved", "prediction", p);
        });
        s.route("/api/v1/match_live_score", (req, user) -> {
            JsonObject m = match(s, req.param("match_id"));
            return ok("is_match_over", m.get("match_over").getAsBoolean(), "score_links", m.get("score_link").getAsString(), "info", m.has("result") ? m.get("result").getAsString() : "");
        });
        s.route("/api/v1/user_leagues", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("leagues")) {
                JsonObject l = e.getAsJsonObject();
                if (!mine(l, "members").contains(user.get("id"))) continue;
                JsonObject r = new JsonObject();
                r.add("id", l.get("id"));
                r.add("league_name", l.get("league_name"));
                r.addProperty("league_type", "private");
                out.add(r);
            }
            return ok("leagues", out);
        });
        s.open("/api/v1/leagues_passcode_before_invite", (req, user) -> {
            JsonObject u = s.who(req, user);
            JsonArray chosen = req.json.getAsJsonArray("league");
            if (chosen == null || chosen.size() == 0) return error("Choose a league");
            List<String> codes = new ArrayList<>(), names = new ArrayList<>();
            for (JsonElement c : chosen) {
                JsonObject l = s.find("leagues", "id", c.getAsJsonObject().get("id").getAsString());
                if (l == null || !mine(l, "members").contains(u.get("id"))) return error("You are not in that league");
                codes.add(l.get("passcode").getAsString());
                names.add(l.get("league_name").getAsString());
            }
            return ok("pass_code", String.join(",", codes), "info", "Join " + String.join(", ", names) + " with pass code " + String.join(",", codes));
        });
        s.route("/api/v1/invite_for_predictor", (req, user) -> {
            JsonArray emails = req.json.getAsJsonArray("emails");
            if (emails == null || emails.size() == 0) return error("Add an email");
            int invited = 0;
            for (String code : req.param("pass_code", "").split(",")) {
                JsonObject l = s.find("leagues", "passcode", code.trim());
                if (l == null) return error("Unknown pass code " + code);
                for (JsonElement em : emails) {
                    if (!mine(user, "invited").contains(em)) mine(user, "invited").add(em);
                    JsonObject u = s.find("users", "email", em.getAsString());
                    if (u != null && !mine(l, "members").contains(u.get("id")) && !mine(l, "invited").contains(u.get("id"))) {
                        mine(l, "invited").add(u.get("id"));
                        invited++;
                    }
                }
            }
            return ok("info", "Invitations sent to " + emails.size() + " colleagues (" + invited + " new)");
        });
        s.route("/api/v1/my_leader_board", (req, user) -> {
            String program = req.param("program_id", "");
            Map<String, Double> pts = points(s, program);
            String me = user.get("id").getAsString();
            JsonArray tabs = new JsonArray();
            JsonObject all = new JsonObject(), priv = new JsonObject();
            List<String> ids = ranking(pts, new ArrayList<>(pts.keySet()));
            all.addProperty("name", "All");
            all.addProperty("type", 0);
            all.addProperty("rank", String.valueOf(ids.indexOf(me) + 1));
            all.addProperty("point", whole(pts.get(me)));
            all.add("leagues_list", leaderboard(s, pts, ids));
            tabs.add(all);
            JsonArray sections = new JsonArray();
            for (JsonElement e : s.list("leagues")) {
                JsonObject l = e.getAsJsonObject();
                if (!mine(l, "members").contains(user.get("id"))) continue;
                List<String> members = new ArrayList<>();
                mine(l, "members").forEach(x -> members.add(x.getAsString()));
                List<String> order = ranking(pts, members);
                JsonObject sec = new JsonObject();
                sec.add("name", l.get("league_name"));
                sec.addProperty("type", 1);
                sec.addProperty("rank", String.valueOf(order.indexOf(me) + 1));
                sec.addProperty("point", whole(pts.get(me)));
                sec.add("leagues_list", leaderboard(s, pts, order));
                sections.add(sec);
            }
            priv.addProperty("name", "My Leagues");
            priv.addProperty("type", 1);
            priv.addProperty("rank", sections.size() == 0 ? "0" : sections.get(0).getAsJsonObject().get("rank").getAsString());
            priv.addProperty("point", whole(pts.get(me)));
            priv.add("section_list", sections);
            tabs.add(priv);
            return ok("leaderboard", tabs);
        });
        s.route("/api/v1/create_league", (req, user) -> {
            String name = req.param("league_name", req.param("name", "")).trim();
            if (name.isEmpty()) return error("Name the league");
            JsonObject l = new JsonObject();
            l.addProperty("id", s.nextId("leagues"));
            l.addProperty("league_name", name);
            l.addProperty("description", user.get("full_name").getAsString() + " invited you");
            l.addProperty("passcode", name.replaceAll("[^A-Za-z]", "").toUpperCase().substring(0, Math.min(3, name.replaceAll("[^A-Za-z]", "").length())) + l.get("id").getAsString());
            mine(l, "members").add(user.get("id"));
            s.list("leagues").add(l);
            return ok("info", "League created; pass code " + l.get("passcode").getAsString(), "pass_code", l.get("passcode").getAsString());
        });
    }
}
