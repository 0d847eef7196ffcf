// Part of the VolleyPlus stand-in: sends one request with HttpURLConnection.
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HttpStack {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    static NetworkResponse execute(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            int method = request.getMethod();
            String url = request.getUrl();
            byte[] body = null;
            if (method == Request.Method.GET) {
                Map<String, String> params = request.getParams();
                if (params != null && !params.isEmpty()) {
                    url += (url.contains("?") ? "&" : "?") + Request.encodeParameters(params, request.getParamsEncoding());
                }
            } else if (method != Request.Method.DELETE && method != Request.Method.HEAD) {
                body = request.getBody();
            }
            connection = (HttpURLConnection) new URL(Volley.backendUrl(url)).openConnection();
            int timeout = request.getTimeoutMs();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setRequestMethod(method < 0 ? (body == null ? "GET" : "POST") : METHODS[method]);
            Map<String, String> requestHeaders = request.getHeaders();
            if (requestHeaders != null) {
                for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : readAll(in);
            NetworkResponse response = new NetworkResponse(status, data, headers, false, System.currentTimeMillis() - start);
            if (status == 401 || status == 403) throw new AuthFailureError(response);
            // Any other status outside 200 to 299 gives a plain VolleyError here, while Volley
            // throws subclasses such as ServerError for these answers.
            if (status < 200 || status > 299) throw new VolleyError(response);
            return response;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new VolleyError(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
