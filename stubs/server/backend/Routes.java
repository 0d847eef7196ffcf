// The endpoints of the backend stand-in, each computed from the server's state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Routes {

    static void register(BackendServer s) {
        s.open("/login", (req, user) -> {
            String email = req.param("user[email]", "");
            for (JsonElement e : s.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("email").getAsString().equalsIgnoreCase(email)
                        && u.get("password").getAsString().equals(req.param("user[password]"))) {
                    JsonObject out = u.deepCopy();
                    out.remove("password");
                    out.addProperty("error", "");
                    out.addProperty("authentication_token", s.newToken(u));
                    return out;
                }
            }
            return BackendServer.error("Invalid email or password");
        });
        s.route("/api/v1/zones", (req, user) -> {
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.add("zones", s.list("zones"));
            out.add("dineout_zones", new JsonArray());
            out.add("countries", s.list("countries"));
            return out;
        });
    }
}
