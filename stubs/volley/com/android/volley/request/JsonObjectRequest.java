// Stand-in for VolleyPlus com.android.volley.request.JsonObjectRequest: JSON object in, JSON object out.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(text(response)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // A bad charset from text propagates uncaught, whereas Volley turns it into
            // ParseError.
            return Response.error(new ParseError(e));
        }
    }
}
