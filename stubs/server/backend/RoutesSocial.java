// The backend stand-in's endpoints for social, computed from the server's state and the request.
package backend;

public class RoutesSocial {

    static void register(BackendServer s) {
    }
}
