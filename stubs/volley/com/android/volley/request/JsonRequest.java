// Stand-in for VolleyPlus com.android.volley.request.JsonRequest: a request with a JSON body.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public abstract class JsonRequest<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final String requestBody;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() { return "application/json; charset=utf-8"; }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * An unknown charset name makes Charset.forName throw; Volley's JSON requests catch
     * UnsupportedEncodingException instead.
     */
    static String text(NetworkResponse response) {
        return new String(response.data, java.nio.charset.Charset.forName(
                com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
    }
}
