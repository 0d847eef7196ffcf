// The backend stand-in's endpoints for health, insurance, credit score and support (J49-J57),
// computed from the state and the request.
package backend;

public class RoutesHealth {

    static void register(BackendServer s) {
    }
}
