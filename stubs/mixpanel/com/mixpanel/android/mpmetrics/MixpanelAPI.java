// Stand-in for Mixpanel com.mixpanel.android.mpmetrics.MixpanelAPI: accepts the app's analytics calls and
// sends nothing.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

public class MixpanelAPI {
    private static final MixpanelAPI INSTANCE = new MixpanelAPI();
    private final People people = new People();

    /**
     * Returns one shared object for every token, where Mixpanel keeps one instance per token.
     */
    public static MixpanelAPI getInstance(Context context, String token) { return INSTANCE; }

    public void identify(String distinctId) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void flush() {
    }

    public People getPeople() { return people; }

    public static class People {
        public void identify(String distinctId) {
        }

        public void set(JSONObject properties) {
        }
    }
}
