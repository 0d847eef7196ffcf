/*
 * Screen that loads a consultation page into a WebView. onCreate sets up the toolbar and a WebView
 * with JavaScript and DOM storage enabled, whose client hides the spinner when a page finishes. It
 * then calls getDocsAppData, which sends an uncached GET with the token header through the
 * application's request queue. A successful reply with a non-empty url is loaded into the WebView,
 * and any other outcome goes to showError, whose dialog closes the activity. Back walks the
 * WebView history before leaving the screen.
 */
package com.welneLia.kotlin.health.docsapp;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Online doctor consultation: asks DOCSAPP_DATA for the user's consultation page and shows it.
 */
public class DocsAppActivity extends AppBaseActivity {

    /**
     * The WebView is kept as a field because the response callback and onBackPressed use it after
     * onCreate.
     */
    private WebView webView;
    /**
     * The progress bar is hidden either by onPageFinished or by showError.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docsapp_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView titleImg = toolbar.findViewById(R.id.toolbar_title_img);
        title.setText("Consult a Doctor");
        title.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        progressBar = findViewById(R.id.pb_docsapp);
        webView = findViewById(R.id.wv_docsapp);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner stays up until a page finishes, and showError also hides it when no
                // page will load.
                progressBar.setVisibility(View.GONE);
            }
        });
        // The request starts only after the WebView and its client are set up, because the
        // response callback loads into it.
        getDocsAppData();
    }

    private void getDocsAppData() {
        // The preferences are captured here and read inside getHeaders when the request is sent.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLConstant.DOCSAPP_DATA, null, response -> {
            // A reply that arrives after the activity started closing neither loads a page nor
            // opens a dialog.
            if (isFinishing()) return;
            String url = response.optString("url");
            // Both checks are needed. A missing url key makes optString return an empty string, so
            // {"success":true} alone still leads to the error dialog.
            if (response.optBoolean("success") && !url.isEmpty()) {
                webView.loadUrl(url);
            } else {
                // The server's info text is shown when present, and otherwise the default error
                // string.
                showError(response.optString("info", getString(R.string.default_error)));
            }
        }, error -> {
            // A network or HTTP failure has no server text here, so the default message is used.
            if (!isFinishing()) showError(getString(R.string.default_error));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // When no token is stored, the header carries an empty string.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is off, so each opening fetches a fresh url instead of a cached reply.
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    /**
     * OK closes the screen, since there is nothing to show.
     */
    private void showError(String message) {
        // The spinner is hidden because no page will finish loading.
        progressBar.setVisibility(View.GONE);
        // The dialog cannot be cancelled, so the user must press OK.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> finish())
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, Up included, finishes at once and skips the WebView history that back
        // walks.
        finish();
        return true;
    }
}
