// The backend stand-in's endpoints for the insurance quote and proposal (J53-J54) and the credit
// score (J55), computed from the state and the request. The insurer's host takes the "Bearer" token that iceinsurance_auth gives.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static backend.BackendServer.error;
import static backend.BackendServer.mine;
import static backend.BackendServer.num;
import static backend.BackendServer.ok;

public class RoutesInsurance {

    static final List<String> SELF = Arrays.asList("self", "spouse", "daughter1", "daughter2", "daughter3", "daughter4", "son1", "son2", "son3", "son4");
    static final List<String> PARENTS = Arrays.asList("mother", "father");

    /** The user whose insurance token the request carries as "Authorization: Bearer ...". */
    static JsonObject insured(BackendServer s, BackendServer.Req req) {
        String auth = req.headers.getOrDefault("authorization", "");
        JsonObject u = auth.startsWith("Bearer ") ? s.find("users", "insurance_token", auth.substring(7).trim()) : null;
        if (u == null) throw new IllegalStateException("Invalid insurance token");
        return u;
    }

    static int age(JsonObject member) {
        try {
            String dob = member.get("dob").getAsString();
            LocalDate d = dob.matches("\\d{2}[-/]\\d{2}[-/]\\d{4}") ? LocalDate.of(Integer.parseInt(dob.substring(6)), Integer.parseInt(dob.substring(3, 5)), Integer.parseInt(dob.substring(0, 2)))
                    : LocalDate.parse(dob.substring(0, 10));
            return java.time.Period.between(d, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return num(member, "age");
        }
    }

    static void register(BackendServer s) {
        s.route("/api/v1/iceinsurance_auth", (req, user) -> {
            if (!user.has("insurance_token")) {
                user.addProperty("insurance_token", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("insurance_user_id", "ICE" + user.get("id").getAsString());
            }
            return ok("insurance_token", user.get("insurance_token").getAsString(), "insurance_user_id", user.get("insurance_user_id").getAsString(), "info", "");
        });
        s.route("/api/v1/insurance_get_codes", (req, user) -> ok("quotes", mine(user, "quotes"), "info", ""));
        s.route("/api/v1/insurance_add_code", (req, user) -> {
            JsonArray quotes = mine(user, "quotes");
            for (JsonElement e : quotes)
                if (e.getAsJsonObject().get("quote_id").getAsString().equals(req.param("quote_id", ""))) {
                    quotes.remove(e);
                    break;
                }
            JsonObject q = new JsonObject();
            for (String k : new String[]{"quote_name", "quote_id", "proposal_id", "proposal_status"}) q.addProperty(k, req.param(k, ""));
            q.add("customer_details", req.json.get("customer_details"));
            quotes.add(q);
            return ok("info", "Quote saved");
        });
        s.open("/api/v1/productSuggestions", (req, user) -> {
            insured(s, req);
            JsonArray members = req.json.getAsJsonArray("familyMembers");
            if (members == null || members.size() == 0) return error("Add the people to insure");
            JsonArray out = new JsonArray();
            String[][] groups = {{"Group 1", "self"}, {"Group 2", "parents"}, {"Group 3", "inlaws"}};
            for (String[] g : groups) {
                JsonArray names = new JsonArray();
                int oldest = 0;
                for (JsonElement e : members) {
                    String rel = e.getAsJsonObject().get("relation").getAsString().toLowerCase();
                    String group = SELF.contains(rel) ? "self" : PARENTS.contains(rel) ? "parents" : "inlaws";
                    if (!group.equals(g[1])) continue;
                    names.add(rel);
                    oldest = Math.max(oldest, age(e.getAsJsonObject()));
                }
                if (names.size() == 0) continue;
                JsonObject grp = new JsonObject();
                grp.addProperty("groupHeader", g[0]);
                grp.add("groupMembers", names);
                JsonArray products = new JsonArray();
                for (JsonElement e : s.list("insurance_products")) {
                    JsonObject p = e.getAsJsonObject(), r = new JsonObject();
                    int premium = num(p, "base_premium") * names.size() * (oldest >= 60 ? 3 : oldest >= 45 ? 2 : 1);
                    r.add("productId", p.get("productId"));
                    r.addProperty("uniquePremiumId", p.get("productId").getAsString() + "-" + g[1] + "-" + premium);
                    r.add("productName", p.get("productName"));
                    r.add("logo", p.get("logo"));
                    r.addProperty("premium", String.valueOf(premium));
                    r.add("sumInsured", p.get("sumInsured"));
                    products.add(r);
                }
                grp.add("products", products);
                out.add(grp);
            }
            return out;
        });
        s.open("/api/v1/quotes/create_quote", (req, user) -> {
            JsonObject u = insured(s, req);
            JsonObject c = req.json.getAsJsonObject("customerDetails");
            if (c == null || c.getAsJsonArray("groups") == null || c.getAsJsonArray("groups").size() == 0) return ok("error", "No plan groups in the quote");
            JsonObject q = new JsonObject();
            q.addProperty("quoteId", "Q" + (1000 + s.list("ice_quotes").size()));
            q.add("quoteName", req.json.get("quoteName"));
            q.add("userId", u.get("insurance_user_id"));
            q.add("customerDetails", c);
            s.list("ice_quotes").add(q);
            return ok("quoteId", q.get("quoteId").getAsString(), "message", "Quote created");
        });
        s.open("/api/v1/products/*", (req, user) -> {
            insured(s, req);
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject p = s.find("insurance_products", "productId", id);
            if (p == null) return error("No such product");
            String upi = req.param("uniquePremiumId", "");
            String premium = upi.contains("-") ? upi.substring(upi.lastIndexOf('-') + 1) : String.valueOf(num(p, "base_premium"));
            JsonObject out = p.deepCopy();
            out.addProperty("premium", premium);
            return out;
        });
        s.open("/api/v1/questionMasters", (req, user) -> {
            insured(s, req);
            return s.list("insurance_questions_" + req.param("questionType", "diseases"));
        });
        s.open("/api/v1/previousInsurerName", (req, user) -> {
            insured(s, req);
            return s.list("previous_insurers");
        });
        s.open("/api/v1/proposal/create", (req, user) -> {
            JsonObject u = insured(s, req);
            JsonObject q = s.find("ice_quotes", "quoteId", req.param("quoteId", ""));
            if (q == null) return ok("message", "No such quote");
            JsonObject nominee = req.json.getAsJsonObject("nominee");
            if (nominee == null || nominee.get("name").getAsString().trim().isEmpty() || num(nominee, "age") < 18)
                return ok("message", "The nominee needs a name and an age of 18 or more");
            JsonObject p = new JsonObject();
            p.addProperty("proposalId", "P" + (5000 + s.list("proposals").size()));
            p.add("quoteId", q.get("quoteId"));
            p.add("uniquePremiumId", req.json.get("uniquePremiumId"));
            p.add("members", req.json.get("members"));
            p.add("nominee", nominee);
            p.add("userId", u.get("insurance_user_id"));
            s.list("proposals").add(p);
            return ok("proposalId", p.get("proposalId").getAsString(), "message", "Proposal created");
        });
        // Replaces RoutesHealth's get_equifex (that registers this file after it): the app sends no
        // login token here, and a mobile number as phone_number instead of IDType/IDValue.
        s.open("/api/v1/get_equifex", (req, user) -> {
            String first = req.param("first_name", "").trim(), last = req.param("last_name", "").trim(), type = req.param("IDType", "mobile");
            String value = req.param("IDValue", req.param("phone_number", "")).trim();
            if (first.isEmpty() || last.isEmpty()) return ok("success", false, "info", "Enter your first and last name");
            boolean valid = type.equals("mobile") ? value.matches("\\d{10}") : type.equals("N") ? value.matches("[A-Za-z]{5}\\d{4}[A-Za-z]") : value.matches("[A-Za-z0-9]{6,16}");
            if (!valid) return ok("success", false, "info", "Check the " + (type.equals("mobile") ? "mobile" : "ID") + " number");
            int score = 650 + Math.floorMod((first + last + value).toUpperCase().hashCode(), 200);
            return ok("result", "Credit score for " + first + " " + last + ": " + score, "type", type, "info", "");
        });
    }
}
