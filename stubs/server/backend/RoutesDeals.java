// The backend stand-in's endpoints for deals, computed from the server's state and the request.
package backend;

public class RoutesDeals {

    static void register(BackendServer s) {
    }
}
