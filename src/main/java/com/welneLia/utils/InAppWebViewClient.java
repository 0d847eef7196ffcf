/*
 * Routes each link the WebView follows by its scheme: web pages load in the same view, and
 * anything else goes to an app through a VIEW intent. Returning true in every branch means the
 * WebView never loads a URL on its own.
 */
package com.welneLia.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps http(s) links inside the WebView; other schemes (tel:, mailto:, market:) go to the system. */
public class InAppWebViewClient extends WebViewClient {

    private final Context context;

    public InAppWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            // NEW_TASK lets a non-activity context start the intent. When no app handles the
            // scheme, the error is printed and the link is dropped.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
