// The backend stand-in's endpoints for the insurance quote and proposal (J53-J54), computed from
// the state and the request.
package backend;

public class RoutesInsurance {

    static void register(BackendServer s) {
    }
}
