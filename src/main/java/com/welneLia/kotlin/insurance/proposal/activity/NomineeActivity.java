/*
 * Shows the chosen plan from the intent extras and submits the proposal when the button is tapped.
 * submit checks the three nominee fields, then builds a JSON body from InsuranceData's quote id,
 * premium id and members plus the insurer user id from prefs. It posts this with the insurance
 * token as a bearer header. The button is disabled while the post runs, and showMessage reports
 * the outcome, closing the activity only after a proposal id comes back.
 */
package com.welneLia.kotlin.insurance.proposal.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.kotlin.insurance.model.InsuranceData;
import com.welneLia.model.GetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of a proposal: the nominee. Shows the plan it was opened with ("image_url",
 * "premium_title", "premium_amount", "sum_insured", "insured_list") and submits the proposal held
 * in InsuranceData to the insurer.
 */
public class NomineeActivity extends AppBaseActivity {

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_nominee);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImg = toolbar.findViewById(R.id.toolbar_title_img);
        toolbarTitle.setText("Nominee Details");
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarImg.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle extras = getIntent().getExtras();
        // Without extras, the plan views keep their layout text.
        if (extras != null) {
            GetData._instance.downloadPicassoImage(findViewById(R.id.img_details_company_logo), extras.getString("image_url"), this, R.drawable.place_holder_small_banner);
            ((TextView) findViewById(R.id.tv_insurance_title)).setText(extras.getString("premium_title"));
            ((TextView) findViewById(R.id.tv_premium_annually_val)).setText(extras.getString("premium_amount"));
            ((TextView) findViewById(R.id.tv_sum_insured_val)).setText(extras.getString("sum_insured"));
            // The insured line appears only when the list extra is present; for example, ["Self",
            // "Spouse"] shows "Insured: Self, Spouse".
            ArrayList<String> insured = extras.getStringArrayList("insured_list");
            if (insured != null) {
                ((TextView) findViewById(R.id.tv_nominee_insured)).setText("Insured: " + TextUtils.join(", ", insured));
            }
        }
        findViewById(R.id.btn_nominee_submit).setOnClickListener(v -> submit());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Trims the text, flags the field as Required when it is empty, and returns the value either
     * way, leaving the caller to decide whether to stop.
     */
    private String required(int id) {
        EditText editText = findViewById(id);
        String value = editText.getText().toString().trim();
        if (value.isEmpty()) editText.setError("Required");
        return value;
    }

    private void submit() {
        // All three fields are read before the check, so every empty one is flagged in a single
        // tap rather than only the first.
        String name = required(R.id.et_nominee_name);
        String relation = required(R.id.et_nominee_relation);
        String age = required(R.id.et_nominee_age);
        if (name.isEmpty() || relation.isEmpty() || age.isEmpty()) return;

        JSONObject body = new JSONObject();
        try {
            body.put("quoteId", InsuranceData._instance.getQuoteId());
            body.put("uniquePremiumId", InsuranceData._instance.getUniquePremiumId());
            body.put("userId", prefs.getString("insurance_user_id", ""));
            // Gson writes the members as JSON text using their SerializedName keys, and that text
            // is parsed back so it nests as an array instead of a quoted string.
            body.put("members", new JSONArray(new Gson().toJson(InsuranceData._instance.getMemberArrayList())));
            // parseInt rejects text such as "4a", or a number beyond int range, with a
            // NumberFormatException, which is caught below.
            body.put("nominee", new JSONObject().put("name", name).put("relation", relation).put("age", Integer.parseInt(age)));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            showMessage(getString(R.string.default_error), false);
            return;
        }
        View progress = findViewById(R.id.progressbar);
        View button = findViewById(R.id.btn_nominee_submit);
        progress.setVisibility(View.VISIBLE);
        // The button stays disabled until a callback re-enables it, so a second tap cannot send
        // the proposal again while one is pending.
        button.setEnabled(false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.ICE_CREATE_PROPOSAL, body, response -> {
            if (isFinishing()) return;
            progress.setVisibility(View.GONE);
            button.setEnabled(true);
            String proposalId = response.optString("proposalId");
            // A non-empty proposalId counts as success: {"proposalId":"P7"} reports it and
            // finishes on OK, while {"message":"Invalid age"} shows that text and keeps the form
            // open.
            if (!proposalId.isEmpty()) {
                showMessage("Your proposal " + proposalId + " has been submitted.", true);
            } else {
                showMessage(response.optString("message", getString(R.string.default_error)), false);
            }
        }, error -> {
            if (isFinishing()) return;
            progress.setVisibility(View.GONE);
            button.setEnabled(true);
            showMessage(getString(R.string.default_error), false);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // Uses the insurance_token that MyQuotes stored; without it, the header is just
                // "Bearer ".
                headers.put("Authorization", "Bearer " + prefs.getString("insurance_token", ""));
                return headers;
            }
        };
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    /**
     * The dialog is not cancelable, so only OK closes it; when done is set, OK also finishes the
     * activity.
     */
    private void showMessage(String message, boolean done) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                    if (done) finish();
                })
                .show();
    }
}
