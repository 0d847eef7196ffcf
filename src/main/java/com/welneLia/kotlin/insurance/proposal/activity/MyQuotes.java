/*
 * Signs in with the insurer before doing anything else. authorize posts with the app's token
 * header, stores the returned insurance token and user id in default prefs, sets authorized, and
 * only then calls getQuotes. Until that flag is set, the new-quote button does nothing and
 * onRestart skips the refresh. getQuotes rebuilds the list from the response, and a tap passes the
 * chosen quote to CreateQuoteActivity through openQuote. Any failure hides the progress bar and
 * shows a dialog through showError.
 */
package com.welneLia.kotlin.insurance.proposal.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.welneLia.kotlin.insurance.CreateQuoteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry to health insurance: signs the user in with the insurer (the insurance_token and
 * insurance_user_id prefs the quote screens send), lists the saved quotes and opens one, or starts
 * a new quote.
 */
public class MyQuotes extends AppBaseActivity {

    private SharedPreferences prefs;
    private ProgressBar progressBar;
    private TextView tvEmpty;
    private ListView listView;
    private boolean authorized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_my_quotes);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        ImageView titleImg = toolbar.findViewById(R.id.toolbar_title_img);
        title.setText("My Quotes");
        title.setVisibility(View.VISIBLE);
        titleImg.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        progressBar = findViewById(R.id.pb_my_quotes);
        tvEmpty = findViewById(R.id.tv_my_quotes_empty);
        listView = findViewById(R.id.lv_my_quotes);
        findViewById(R.id.btn_my_quotes_new).setOnClickListener(v -> {
            if (authorized) startActivity(new Intent(this, CreateQuoteActivity.class));
        });
        // This runs on every create, so a recreated activity starts unauthorized and signs in
        // again.
        authorize();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A quote made meanwhile shows up on return.
        if (authorized) getQuotes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Both requests send the app's own authentication_token as a "token" header; if the pref is
     * missing, the header value is empty.
     */
    private Map<String, String> tokenHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", prefs.getString("authentication_token", ""));
        return headers;
    }

    private void authorize() {
        progressBar.setVisibility(View.VISIBLE);
        // Posts an empty JSON object. On success the progress bar stays up until getQuotes
        // answers, because only its callback or showError hides it.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.INSURANCE_AUTH, new JSONObject(), response -> {
            // A response that arrives for a finishing activity is dropped whole, so the tokens are
            // not stored either.
            if (isFinishing()) return;
            if (response.optBoolean("success")) {
                prefs.edit().putString("insurance_token", response.optString("insurance_token"))
                        .putString("insurance_user_id", response.optString("insurance_user_id")).apply();
                authorized = true;
                getQuotes();
            } else {
                // optString falls back to default_error only when "info" is absent from the
                // response.
                showError(response.optString("info", getString(R.string.default_error)));
            }
        }, error -> {
            if (!isFinishing()) showError(getString(R.string.default_error));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return tokenHeader();
            }
        };
        // Caching is off so each call reaches the server; a cached quote list would hide quotes
        // created in the meantime.
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    private void getQuotes() {
        progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLConstant.GET_QUOTES, null, response -> {
            if (isFinishing()) return;
            progressBar.setVisibility(View.GONE);
            JSONArray quotes = response.optJSONArray("quotes");
            ArrayList<String> names = new ArrayList<>();
            ArrayList<JSONObject> items = new ArrayList<>();
            // Without success or a "quotes" array both lists stay empty, which shows the empty
            // text over an empty adapter.
            if (response.optBoolean("success") && quotes != null) {
                for (int i = 0; i < quotes.length(); i++) {
                    JSONObject quote = quotes.optJSONObject(i);
                    // Non-objects are skipped in both lists together, which keeps names and items
                    // aligned: for [A, 5, B] both lists hold A and B, so tapping row 1 opens B.
                    if (quote == null) continue;
                    items.add(quote);
                    names.add(quote.optString("quote_name"));
                }
            }
            tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            // Each refresh installs a new adapter and a new listener bound to this response's
            // items.
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener((parent, view, position, id) -> openQuote(items.get(position)));
        }, error -> {
            if (!isFinishing()) showError(getString(R.string.default_error));
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return tokenHeader();
            }
        };
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    /**
     * Reopens the quote on its plan suggestions, posting its stored profile again.
     */
    private void openQuote(JSONObject quote) {
        // A quote without customer_details passes an empty product_object string rather than null.
        JSONObject details = quote.optJSONObject("customer_details");
        Intent intent = new Intent(this, CreateQuoteActivity.class);
        intent.putExtra("quote_id", quote.optString("quote_id"));
        intent.putExtra("product_object", details != null ? details.toString() : "");
        intent.putExtra("customer_name", quote.optString("quote_name"));
        startActivity(intent);
    }

    private void showError(String message) {
        // Either request can end here, so the progress bar is hidden as well.
        progressBar.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, id) -> dialog.dismiss())
                .show();
    }
}
