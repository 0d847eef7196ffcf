/*
 * Posts the stored user id and email to the movie recommendation endpoint, then loads the URL from
 * the reply into a JavaScript-enabled WebView, or shows a toast on failure. The request starts
 * only after the WebView is set up in onCreate, because the response callback writes into webView.
 * Back moves through the WebView's history first and leaves the screen only when there is no
 * earlier page.
 */
package com.welneLia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Movie recommendations: verify_app_user signs the user in to the partner and answers the page
 * to show, opened here in a WebView.
 */
public class MovieRecommend extends AppBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        // The voucher strip of the shared webview layout is not used on this screen.
        findViewById(R.id.ll_web_voucher).setVisibility(View.GONE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.s7_movie_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        webView = findViewById(R.id.web_url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing links to a browser.
        webView.setWebViewClient(new WebViewClient());
        verifyUser();
    }

    private void verifyUser() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        View progress = findViewById(R.id.web_progress);
        progress.setVisibility(View.VISIBLE);
        JSONObject params = new JSONObject();
        try {
            // user_id is sent as a JSON number here, defaulting to 0 when none is stored.
            params.put("user_id", prefs.getInt("user_id", 0));
            params.put("email", prefs.getString("email", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.MOVIE_RECOMMENDATION, params, response -> {
            // The reply can arrive after the user has left; returning early keeps the callback
            // from touching a closing activity's views and toasts.
            if (isFinishing()) return;
            progress.setVisibility(View.GONE);
            String url = response.optString("url");
            // Both checks must pass; a success reply without a url falls through to the toast,
            // which shows the server's info or the default error.
            if (response.optBoolean("success") && !url.isEmpty()) webView.loadUrl(url);
            else Toast.makeText(this, response.optString("info", getString(R.string.default_error)), Toast.LENGTH_SHORT).show();
        }, error -> {
            if (isFinishing()) return;
            progress.setVisibility(View.GONE);
            Toast.makeText(this, R.string.default_error, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Token header read from preferences when Volley builds the request, as in the
                // invite screens.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
