/*
 * Turns an ApiCaller into a Volley string request and queues it. The one instance holds a queue
 * tied to the application context. Each call turns every parameter into text, puts the parameters
 * in the URL for GET or in the form body for POST, copies the headers, disables caching and passes
 * the body or error to the delegate.
 */
package com.welneLia.networkutils;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.request.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends ApiCaller requests through one Volley queue per application.
 */
public class Net {

    private static Net instance;

    private final Context appContext;
    private final RequestQueue queue;

    private Net(Context appContext) {
        this.appContext = appContext;
        queue = Volley.newRequestQueue(appContext);
    }

    public static synchronized Net getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Reference comparison: a new instance and queue are made only when the application
        // context differs from the stored one.
        if (instance == null || instance.appContext != app) {
            instance = new Net(app);
        }
        return instance;
    }

    /**
     * Sends the caller's parameters (GET: in the query, POST: as a form body) with the given
     * headers. The delegate gets the response body as text, or the Volley error.
     */
    public void doMakeSingleApiCallRAW(Api.APIMETHODS method, ApiCaller caller, Map<String, String> headers,
                                       SingleApiTaskDelegate delegate) {
        final Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> e : caller.getParams().entrySet()) {
            // String.valueOf turns a value into text, so 5 becomes "5" and null becomes "null".
            params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        String url = caller.getURL();
        int volleyMethod = Request.Method.POST;
        if (method == Api.APIMETHODS.GET) {
            volleyMethod = Request.Method.GET;
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Uri.Builder encodes each pair, so a URL with no query plus id=5 ends with
                // "?id=5".
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
            url = builder.build().toString();
        }
        // A copy, so later changes to the caller's map do not reach the queued request.
        final Map<String, String> requestHeaders = headers != null ? new HashMap<>(headers) : new HashMap<>();
        StringRequest request = new StringRequest(volleyMethod, url, delegate::onTaskCompleted,
                delegate::onErrorOccured) {
            @Override
            public Map<String, String> getHeaders() {
                return requestHeaders;
            }

            @Override
            protected Map<String, String> getParams() {
                // For GET the parameters are already in the URL, and null makes Volley send no
                // body.
                return method == Api.APIMETHODS.GET ? null : params;
            }
        };
        // Each call goes to the server rather than being answered from Volley's cache.
        request.setShouldCache(false);
        queue.add(request);
    }
}
