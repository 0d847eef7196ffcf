/*
 * Shows one plan's details and starts its proposal. onCreate stores the quote and premium ids in
 * the shared InsuranceData instance, wires the buy button and calls getDetails. getDetails fetches
 * the plan with the stored insurance token and fills the screen. It also saves the logo, name,
 * premium and sum insured into fields. startProposal resets InsuranceData's member lists and
 * passes those fields on to MedicalHistoryActivity. A failed load shows a dialog that closes the
 * screen.
 */
package com.welneLia.kotlin.insurance;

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
import com.welneLia.kotlin.insurance.entity.ProposalMember;
import com.welneLia.kotlin.insurance.model.InsuranceData;
import com.welneLia.kotlin.insurance.proposal.activity.MedicalHistoryActivity;
import com.welneLia.model.GetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Shows one suggested plan ("productId", priced by "uniquePremiumId" within quote "quoteId") and
 * starts its proposal for up to "max_members" insured.
 */
public class InsuranceProductDetailActivity extends AppBaseActivity {

    /**
     * Set by getDetails from the reply; they stay "" until it arrives and are passed on by
     * startProposal.
     */
    private String imageUrl = "", title = "", premium = "", sumInsured = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_product_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImg = toolbar.findViewById(R.id.toolbar_title_img);
        toolbarTitle.setText("Plan Details");
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarImg.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Writing to the shared instance overwrites any ids an earlier plan left there.
        InsuranceData._instance.setQuoteId(getIntent().getStringExtra("quoteId"));
        InsuranceData._instance.setUniquePremiumId(getIntent().getStringExtra("uniquePremiumId"));
        // max_members is read at click time, and a missing value counts as 1.
        findViewById(R.id.btn_product_buy).setOnClickListener(v -> startProposal(getIntent().getIntExtra("max_members", 1)));
        // A missing productId is sent as 0.
        getDetails(getIntent().getIntExtra("productId", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private void getDetails(int productId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ProgressBar progressBar = findViewById(R.id.progressbar);
        // For example, productId 12 and premium id "abc" give ICE_PRODUCT_DETAILS +
        // "12?uniquePremiumId=abc".
        String url = URLConstant.ICE_PRODUCT_DETAILS + productId + "?uniquePremiumId=" + getIntent().getStringExtra("uniquePremiumId");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // Stops a late reply from touching the views of a screen that is closing.
            if (isFinishing()) return;
            progressBar.setVisibility(View.GONE);
            // optString returns "" for a missing key, so absent values show blank instead of
            // throwing.
            imageUrl = response.optString("logo");
            title = response.optString("productName");
            premium = response.optString("premium");
            sumInsured = response.optString("sumInsured");
            GetData._instance.downloadPicassoImage(findViewById(R.id.img_details_company_logo), imageUrl, this, R.drawable.place_holder_small_banner);
            ((TextView) findViewById(R.id.tv_insurance_title)).setText(title);
            ((TextView) findViewById(R.id.tv_premium_annually_val)).setText(premium);
            ((TextView) findViewById(R.id.tv_sum_insured_val)).setText(sumInsured);
            ArrayList<String> features = new ArrayList<>();
            JSONArray array = response.optJSONArray("features");
            // A missing "features" array gives an empty list, and optString turns each item into
            // text.
            if (array != null) for (int i = 0; i < array.length(); i++) features.add(array.optString(i));
            ((ListView) findViewById(R.id.lv_product_features))
                    .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, features));
            // The button is enabled here, only after a successful load.
            findViewById(R.id.btn_product_buy).setEnabled(true);
        }, error -> {
            if (isFinishing()) return;
            progressBar.setVisibility(View.GONE);
            // The dialog cannot be cancelled, and its OK finishes the activity, so the user never
            // stays on an empty plan.
            new AlertDialog.Builder(this).setMessage(getString(R.string.default_error)).setCancelable(false)
                    .setPositiveButton("OK", (dialog, id) -> finish()).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token is read from default preferences when the request is sent, under
                // "insurance_token".
                headers.put("Authorization", "Bearer " + prefs.getString("insurance_token", ""));
                return headers;
            }
        };
        // Caching is off, so each opening fetches the price again.
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    /**
     * Starts a fresh proposal with one empty member per insured and opens its medical history step.
     */
    private void startProposal(int members) {
        ArrayList<String> insured = new ArrayList<>();
        ArrayList<ProposalMember> proposalMembers = new ArrayList<>();
        // Math.max guarantees at least one insured. For example, 0 gives just "Insured #1", and 3
        // gives "Insured #1" to "Insured #3", each with an empty ProposalMember.
        for (int i = 0; i < Math.max(members, 1); i++) {
            insured.add("Insured #" + (i + 1));
            proposalMembers.add(new ProposalMember());
        }
        // Replaces both shared lists, dropping members left over from an earlier proposal.
        InsuranceData._instance.setInsuredList(insured);
        InsuranceData._instance.setMemberArrayList(proposalMembers);
        Intent intent = new Intent(this, MedicalHistoryActivity.class);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("premium_title", title);
        intent.putExtra("premium_amount", premium);
        intent.putExtra("sum_insured", sumInsured);
        startActivity(intent);
    }
}
