// The backend stand-in's endpoints for coins, computed from the server's state and the request.
package backend;

public class RoutesCoins {

    static void register(BackendServer s) {
    }
}
