// The backend stand-in's endpoints for wallet, computed from the server's state and the request.
package backend;

public class RoutesWallet {

    static void register(BackendServer s) {
    }
}
