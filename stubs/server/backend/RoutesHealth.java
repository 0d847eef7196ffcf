// The backend stand-in's endpoints for health, credit score, support and places (J49-J57), computed
// from the state and the request; the Google geocoding and autocomplete answers come from the seed's places.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesHealth {

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : (csv == null ? "" : csv).split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static void register(BackendServer s) {
        s.open("/api/v1/covid_cases", (req, user) -> s.state.getAsJsonObject("covid_cases"));
        s.route("/api/v1/all_testcenters", (req, user) -> {
            double lat = Double.parseDouble(req.param("lat", "0")), lng = Double.parseDouble(req.param("long", "0"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("test_centers")) {
                JsonObject c = e.getAsJsonObject(), r = new JsonObject();
                r.add("name", c.get("name"));
                r.add("address", c.get("address"));
                r.add("phone", c.get("phone"));
                r.addProperty("distance", Math.round(10 * km(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble())) / 10.0);
                rows.add(r);
            }
            rows.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
            BackendServer.Req paged = new BackendServer.Req();
            paged.params.put("per", req.param("limit", "10"));
            paged.params.put("page", req.param("page", "1"));
            return ok("count", rows.size(), "test_centers", RoutesSocial.page(rows, paged), "info", "");
        });
        s.route("/api/v1/all_questions", (req, user) -> ok("all_answers", s.list("isolation_questions")));
        s.route("/api/v1/circumstantial_answers", (req, user) -> {
            JsonArray answers = req.json.getAsJsonArray("all_answers");
            if (answers == null || answers.size() == 0) return error("Answer the questions");
            int score = 0, max = 0;
            for (JsonElement e : s.list("isolation_questions")) {
                JsonObject q = e.getAsJsonObject();
                max += num(q, "weight");
                for (JsonElement a : answers)
                    if (a.getAsJsonObject().get("id").getAsString().equals(q.get("id").getAsString()) && a.getAsJsonObject().get("status").getAsBoolean())
                        score += num(q, "weight");
            }
            int pct = max == 0 ? 0 : Math.round(100f * score / max);
            user.addProperty("isolation_score", pct);
            return ok("weightage", pct, "info", "Your isolation score is " + pct + "%");
        });
        s.route("/api/v1/symptotic_list", (req, user) -> {
            JsonObject out = s.state.getAsJsonObject("symptom_form").deepCopy();
            out.addProperty("success", true);
            out.addProperty("info", "");
            return out;
        });
        s.route("/api/v1/submit_symptotics_data", (req, user) -> {
            int age = Integer.parseInt(req.param("age", "0"));
            if (age < 1 || age > 119) return ok("success", false, "info", "Enter an age from 1 to 119");
            JsonObject form = s.state.getAsJsonObject("symptom_form");
            int points = age >= 60 ? 2 : 0;
            List<String> chosen = new ArrayList<>();
            chosen.addAll(ids(req.param("userprofile_data")));
            chosen.addAll(ids(req.param("circumstantial_data")));
            chosen.addAll(ids(req.param("symptotic_data")));
            for (String list : new String[]{"userprofiles", "circumstantials", "symptotics"})
                for (JsonElement e : form.getAsJsonArray(list))
                    if (chosen.contains(e.getAsJsonObject().get("id").getAsString())) points += num(e.getAsJsonObject(), "weight");
            String risk = points >= 6 ? "High Risk" : points >= 3 ? "Medium Risk" : "Low Risk";
            JsonObject result = new JsonObject();
            result.addProperty("age", age);
            for (String k : new String[]{"userprofile_data", "circumstantial_data", "symptotic_data", "user_symptotic_review"})
                result.addProperty(k, req.param(k, ""));
            result.addProperty("points", points);
            result.addProperty("risk", risk);
            mine(user, "symptom_checks").add(result);
            return ok("risk", risk, "banners", s.state.get("health_banners"));
        });
        s.open("/api/v1/send_feedback", (req, user) -> {
            String name = req.param("name", "").trim(), email = req.param("email", "").trim(), msg = req.param("message", "").trim();
            if (name.isEmpty() || msg.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("Enter your name, a valid email and a message");
            JsonObject f = new JsonObject();
            f.add("user_id", user == null ? null : user.get("id"));
            f.addProperty("name", name);
            f.addProperty("email", email);
            f.addProperty("message", msg);
            s.list("feedback").add(f);
            return ok("info", "Thanks " + name + ", ticket #" + s.list("feedback").size() + " is open; we reply to " + email);
        });
        s.route("/api/v1/get_equifex", (req, user) -> {
            String first = req.param("first_name", "").trim(), last = req.param("last_name", "").trim(), type = req.param("IDType", ""), value = req.param("IDValue", "").trim();
            if (first.isEmpty() || last.isEmpty()) return ok("success", false, "info", "Enter your first and last name");
            boolean valid = type.toLowerCase().contains("pan") ? value.matches("[A-Za-z]{5}\\d{4}[A-Za-z]") : value.matches("[A-Za-z0-9]{6,16}");
            if (!valid) return ok("success", false, "info", "Check the " + type + " number");
            int score = 650 + Math.floorMod((first + last + value).toUpperCase().hashCode(), 200);
            return ok("result", "Credit score for " + first + " " + last + ": " + score, "type", type, "info", "");
        });
        s.open("/maps/api/geocode/json", (req, user) -> {
            JsonArray results = new JsonArray();
            String[] ll = req.param("latlng", "").split(",");
            if (ll.length == 2) {
                JsonObject best = null;
                double bestKm = 1e9;
                for (JsonElement e : s.list("places")) {
                    JsonObject p = e.getAsJsonObject();
                    double d = km(Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                    if (d < bestKm) {
                        bestKm = d;
                        best = p;
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("formatted_address", best != null && bestKm < 50 ? best.get("address").getAsString() : ll[0].trim() + ", " + ll[1].trim());
                results.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("results", results);
            out.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
            return out;
        });
        s.open("/maps/api/place/autocomplete/json", (req, user) -> {
            String q = req.param("input", "").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("places"))
                if (!q.isEmpty() && e.getAsJsonObject().get("address").getAsString().toLowerCase().contains(q)) {
                    JsonObject p = new JsonObject();
                    p.add("description", e.getAsJsonObject().get("address"));
                    out.add(p);
                }
            JsonObject r = new JsonObject();
            r.add("predictions", out);
            r.addProperty("status", out.size() > 0 ? "OK" : "ZERO_RESULTS");
            return r;
        });
        RoutesInsurance.register(s);
    }
}
