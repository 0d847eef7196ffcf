// Stand-in for VolleyPlus com.android.volley.toolbox.Volley: makes request queues, and points URLs at
// the backend named by the system property rewards.backend (e.g. http://127.0.0.1:8080), if set.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(new MemoryCache());
    }

    /** Replaces scheme, host and port of url with the rewards.backend setting, keeping path and query. */
    public static String backendUrl(String url) {
        String backend = System.getProperty("rewards.backend");
        if (backend == null || backend.isEmpty() || url == null) return url;
        int hostStart = url.indexOf("://");
        if (hostStart < 0) return url;
        int pathStart = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart + 3);
            if (i >= 0 && i < pathStart) pathStart = i;
        }
        if (backend.endsWith("/")) backend = backend.substring(0, backend.length() - 1);
        return backend + url.substring(pathStart);
    }
}
