// Stand-in for VolleyPlus com.android.volley.ui.NetworkImageView: an ImageView that loads its picture from a URL.
package com.android.volley.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;

public class NetworkImageView extends ImageView {
    private String url;
    private int defaultImageId;
    private int errorImageId;
    private Request<?> pending;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultImageResId(int defaultImage) { defaultImageId = defaultImage; }

    public void setErrorImageResId(int errorImage) { errorImageId = errorImage; }

    public void setImageUrl(final String url, ImageLoader imageLoader) {
        if (pending != null) pending.cancel();
        pending = null;
        this.url = url;
        if (defaultImageId != 0) setImageResource(defaultImageId);
        else setImageBitmap(null);
        if (url == null || url.isEmpty() || imageLoader == null) return;
        pending = imageLoader.get(url, bitmap -> {
            if (url.equals(this.url)) setImageBitmap(bitmap);
        }, error -> {
            if (url.equals(this.url) && errorImageId != 0) setImageResource(errorImageId);
        });
    }
}
