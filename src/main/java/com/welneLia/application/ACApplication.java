package com.welneLia.application;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the two Volley queues the screens share, one for the app's own server
 * and one for outside services.
 */
public class ACApplication extends Application {

    private RequestQueue mRequestQueue;
    private RequestQueue mExternalRequestQueue;

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public RequestQueue getExternalRequestQueue() {
        if (mExternalRequestQueue == null) {
            mExternalRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mExternalRequestQueue;
    }
}
