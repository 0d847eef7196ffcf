// The backend stand-in's endpoints for buying, vouchers and prizes (J20-J23) that the app calls
// differently from RoutesWallet's versions; registered last so they take their place.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.mine;
import static backend.BackendServer.ok;

public class RoutesBuying {

    public static void register(BackendServer s) {
        // The prizes list sends "Get code" with the prize id only, without a token.
        s.open("/api/v1/used_prizes", (req, user) -> {
            for (JsonElement u : s.list("users"))
                for (JsonElement e : mine(u.getAsJsonObject(), "prizes")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!p.get("id").getAsString().equals(req.param("prize_id", ""))) continue;
                    p.addProperty("used_prize", true);
                    return ok("prize", p, "info", "");
                }
            return ok("success", false, "info", "No such prize");
        });
    }
}
