/*
 * Sends a JSONObject as the body through Volley's JsonRequest and parses the reply as a JSONArray,
 * with cache headers taken from the response.
 */
package com.welneLia.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.android.volley.request.JsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/** Sends a JSON object and reads a JSON array back (JsonObjectRequest and JsonArrayRequest each do only one). */
public class CustomRequest extends JsonRequest<JSONArray> {

    public CustomRequest(int method, String url, JSONObject jsonRequest,
                         Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // A null object sends no body.
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, or UTF-8 when none is given.
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            // A body that is not a JSON array becomes a ParseError, which is delivered to the
            // error listener.
            return Response.error(new ParseError(e));
        }
    }
}
