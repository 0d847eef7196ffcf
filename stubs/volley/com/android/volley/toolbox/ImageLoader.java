// Stand-in for VolleyPlus com.android.volley.toolbox.ImageLoader: fetches images through a request queue.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.ParseError;

public class ImageLoader {

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    private final RequestQueue queue;
    private final ImageCache cache;

    public ImageLoader(RequestQueue queue, ImageCache cache) {
        this.queue = queue;
        this.cache = cache;
    }

    /** Answers from the cache at once, else fetches url and answers on the main thread; returns the request or null. */
    public Request<Bitmap> get(final String url, final Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        Bitmap cached = cache == null ? null : cache.getBitmap(url);
        if (cached != null) {
            listener.onResponse(cached);
            return null;
        }
        return queue.add(new Request<Bitmap>(Request.Method.GET, url, errorListener) {
            @Override
            protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
                if (bitmap == null) return Response.error(new ParseError(new IllegalArgumentException("not an image: " + url)));
                return Response.success(bitmap, null);
            }

            @Override
            protected void deliverResponse(Bitmap bitmap) {
                if (cache != null) cache.putBitmap(url, bitmap);
                listener.onResponse(bitmap);
            }
        });
    }
}
