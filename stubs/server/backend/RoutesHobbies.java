// The backend stand-in's endpoints for hobby clubs and classified ads (J41-J43), computed from the
// state and the request.
package backend;

public class RoutesHobbies {

    static void register(BackendServer s) {
    }
}
