// Stand-in for VolleyPlus com.android.volley.RequestQueue: runs requests over HTTP on worker threads
// and delivers their answers on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestQueue {

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final Set<Request<?>> currentRequests = new HashSet<>();
    private final Cache cache;
    private final ThreadPoolExecutor workers = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
        Thread t = new Thread(r, "volley-worker");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(Cache cache) {
        this.cache = cache;
        workers.allowCoreThreadTimeOut(true);
    }

    public Cache getCache() { return cache; }

    public <T> Request<T> add(final Request<T> request) {
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // The request runs at once on a worker thread, while Volley's RequestQueue runs nothing
        // until start() has been called.
        workers.execute(() -> dispatch(request));
        return request;
    }

    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (Request<?> request : new ArrayList<>(currentRequests)) {
                if (filter.apply(request)) request.cancel();
            }
        }
    }

    public void cancelAll(final Object tag) {
        // A null tag here cancels every request that has no tag, while Volley's cancelAll(Object)
        // throws IllegalArgumentException for a null tag.
        cancelAll(request -> request.getTag() == tag);
    }

    void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    private <T> void dispatch(Request<T> request) {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        Response<T> response;
        try {
            Cache.Entry cached = request.getShouldCache() ? cache.get(request.getCacheKey()) : null;
            if (cached != null && !cached.isExpired()) {
                response = request.parseNetworkResponse(new NetworkResponse(200, cached.data, cached.responseHeaders, true, 0));
            } else {
                response = perform(request);
                if (response.isSuccess() && request.getShouldCache() && response.cacheEntry != null) {
                    cache.put(request.getCacheKey(), response.cacheEntry);
                }
            }
        } catch (RuntimeException e) {
            response = Response.error(new VolleyError(e));
        }
        final Response<T> answer = response;
        mainHandler.post(() -> {
            request.finish();
            if (request.isCanceled()) return;
            if (answer.isSuccess()) request.deliverResponse(answer.result);
            else request.deliverError(answer.error);
        });
    }

    private <T> Response<T> perform(Request<T> request) {
        while (true) {
            try {
                NetworkResponse networkResponse = HttpStack.execute(request);
                return request.parseNetworkResponse(networkResponse);
            } catch (VolleyError error) {
                try {
                    // Only timeouts go to the retry policy here, while Volley's network layer also
                    // retries 401 and 403 answers through it.
                    if (!(error instanceof TimeoutError)) throw error;
                    request.getRetryPolicy().retry(error);
                } catch (VolleyError finalError) {
                    return Response.error(request.parseNetworkError(finalError));
                }
            }
        }
    }
}
