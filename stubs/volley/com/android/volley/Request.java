// Stand-in for VolleyPlus com.android.volley.Request: one HTTP request, its headers, form params and body.
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {

    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private boolean shouldCache = true;
    private volatile boolean canceled;
    private RequestQueue queue;
    private Object tag;

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
    }

    public int getMethod() { return method; }

    public String getUrl() { return url; }

    /**
     * Volley keys a GET request by its bare URL, while here every key, GET included, starts with
     * the method number and a colon, as in 0:url.
     */
    public String getCacheKey() { return method + ":" + url; }

    public Map<String, String> getHeaders() throws AuthFailureError { return Collections.emptyMap(); }

    protected Map<String, String> getParams() throws AuthFailureError { return null; }

    protected String getParamsEncoding() { return "UTF-8"; }

    public String getBodyContentType() { return "application/x-www-form-urlencoded; charset=" + getParamsEncoding(); }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        return params == null || params.isEmpty() ? null : encodeParameters(params, getParamsEncoding()).getBytes(Charset.forName(getParamsEncoding()));
    }

    static String encodeParameters(Map<String, String> params, String encoding) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                // A null value is encoded as an empty string here, while Volley rejects a params
                // map that holds a null value with an exception.
                sb.append(URLEncoder.encode(e.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encoding));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() { return retryPolicy; }

    public int getTimeoutMs() { return retryPolicy.getCurrentTimeout(); }

    public final Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean getShouldCache() { return shouldCache; }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() { return tag; }

    public void cancel() { canceled = true; }

    public boolean isCanceled() { return canceled; }

    void setRequestQueue(RequestQueue queue) { this.queue = queue; }

    void finish() {
        if (queue != null) queue.finish(this);
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected VolleyError parseNetworkError(VolleyError volleyError) { return volleyError; }

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) errorListener.onErrorResponse(error);
    }
}
