/*
 * Runs a four-page symptom questionnaire and submits it for a risk result. onCreate checks the
 * network, then getSymptomsList POSTs for the question lists with the stored token. On success it
 * builds one SymptomAdapter per page, sets page to 1 and shows it. The shared page field drives
 * showPages, the submit button and back navigation: page 1 checks the age, pages 2 and 3 just
 * advance, and page 4 builds the JSON and calls sendData. A successful reply opens CheckRiskLevel
 * with the risk and banner extras and closes this screen.
 */
package com.welneLia.kotlin.health.symptom;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.kotlin.health.symptom.entity.RiskResult;
import com.welneLia.kotlin.health.symptom.entity.SymptomResponse;
import com.welneLia.kotlin.health.symptom.entity.SymptomType;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.SetActionBarLogo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SymptomActivity extends AppBaseActivity implements View.OnClickListener {

    private SymptomResponse response;
    private RecyclerView rvSymptoms1, rvSymptoms2, rvSymptoms3, rvSymptoms4;
    private Button btnSubmit;
    private TextView tvHeader;
    private ProgressBar progressBar;
    private SharedPreferences prefs;
    private EditText etAge;
    /**
     * Stays 0 until the symptom list loads; no branch of onClick or showPages matches 0, so the
     * button does nothing before then.
     */
    private int page = 0;
    private RelativeLayout rlUserEntry;
    private SymptomAdapter adapter1, adapter2, adapter3, adapter4;

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImageView = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, toolbarImageView, toolbarTextView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTextView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.symptom_layout);
        setToolbar();

        etAge = findViewById(R.id.et_age);
        tvHeader = findViewById(R.id.tv_header_symptom);
        rlUserEntry = findViewById(R.id.user_profile);
        progressBar = findViewById(R.id.progressbar);
        rvSymptoms1 = findViewById(R.id.rv_symptom1);
        rvSymptoms2 = findViewById(R.id.rv_symptom2);
        rvSymptoms3 = findViewById(R.id.rv_symptom3);
        rvSymptoms4 = findViewById(R.id.rv_symptom4);
        btnSubmit = findViewById(R.id.btn_submit);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
        // attached to only one RecyclerView.
        rvSymptoms1.setHasFixedSize(true);
        rvSymptoms2.setHasFixedSize(true);
        rvSymptoms3.setHasFixedSize(true);
        rvSymptoms4.setHasFixedSize(true);

        rvSymptoms1.setLayoutManager(new LinearLayoutManager(this));
        rvSymptoms2.setLayoutManager(new LinearLayoutManager(this));
        rvSymptoms3.setLayoutManager(new LinearLayoutManager(this));
        rvSymptoms4.setLayoutManager(new LinearLayoutManager(this));

        btnSubmit.setOnClickListener(this);

        // Without a network the dialog closes the screen on OK, because no page can be shown
        // without the lists.
        if (CheckNetwork.isNetworkAvailable(this)) {
            getSymptomsList();
        } else {
            createDialog(getString(R.string.no_network), true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back walks pages 4→3→2→1; on page 1, or before the lists load, it closes the activity.
        if(page > 1) {
            page = page-1;
            showPages();
        }else
            super.onBackPressed();
    }

    //for making symptom list table
    public void getSymptomsList(){

        progressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token header is an empty string when no token is stored. The params map is empty, so
        // the POST carries only headers.
        headers.put("token",prefs.getString("authentication_token", ""));
        Map<String, String> params = new HashMap<>();
        GsonRequest<SymptomResponse> requestObj = new GsonRequest<SymptomResponse>(Request.Method.POST, URLConstant.SYMPTOM_LIST, SymptomResponse.class, headers, params, response -> {
            progressBar.setVisibility(View.GONE);
            this.response = response;
            // Checking for null first avoids a NullPointerException when unboxing a missing
            // success flag.
            if(response.getSuccess() != null && this.response.getSuccess()){
                page = 1;

                 adapter1 = new SymptomAdapter(this.response.getUserprofiles(), this);
                 rvSymptoms1.setAdapter(adapter1);

                 adapter2 = new SymptomAdapter(this.response.getCircumstantials(), this);
                 rvSymptoms2.setAdapter(adapter2);

                 adapter3 = new SymptomAdapter(this.response.getSymptotics(), this);
                 rvSymptoms3.setAdapter(adapter3);

                 // The fourth page has a single question, so it is wrapped in a one-element list
                 // for the adapter.
                 ArrayList<SymptomType> arrayList = new ArrayList<>();
                 arrayList.add(this.response.getUserSymptoticResponse());
                 adapter4 = new SymptomAdapter(arrayList, this);
                 rvSymptoms4.setAdapter(adapter4);

                showPages();
                btnSubmit.setVisibility(View.VISIBLE);
            }
            else{
                // A failure reply shows the server's info text when present, else the default
                // error; either way OK closes the screen.
                if(response.getInfo() != null)
                     createDialog(response.getInfo(), true);
                else
                    createDialog(getString(R.string.default_error), true);
            }

        }, error -> {
            progressBar.setVisibility(View.GONE);
            createDialog(getString(R.string.default_error), true);
        });
        // Caching is off, so every visit fetches fresh lists.
        requestObj.setShouldCache(false);
        queue.add(requestObj);
    }

    //Shows a message dialog, optionally closing the screen on OK
    public void createDialog(String info, final boolean finish){

        // Not cancelable, so the user must press OK, and when finish is true that press always
        // closes the activity.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(info);
        alert.setCancelable(false);
        alert.setPositiveButton("OK", (dialog, which) -> {
            dialog.cancel();
            if(finish)
                finish();
        });
        AlertDialog dialog = alert.create();
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // The animation style is set on the window attributes before show so it applies to the
        // first appearance.
        wmlp.windowAnimations = R.style.dialog_animation;
        // Showing a dialog on a finishing activity can fail, so it is skipped then.
        if(!isFinishing()){
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_submit){
            switch (page) {
                case 1:
                    try {
                        // Empty, non-numeric and out-of-range input all give the same error. For
                        // example, "0", "120" and "abc" stay on page 1, while "45" moves to page
                        // 2.
                        if(!etAge.getText().toString().isEmpty()){
                            int age = Integer.parseInt(etAge.getText().toString());
                            if(age > 0 && age< 120) {
                                page++;
                                showPages();
                            }else {
                                etAge.setError("Please enter a valid age");
                                etAge.requestFocus();
                            }
                        }else {
                            etAge.setError("Please enter a valid age");
                            etAge.requestFocus();
                        }
                    } catch (NumberFormatException e) {
                        etAge.setError("Please enter a valid age");
                        etAge.requestFocus();
                    }
                    break;
                case 2:
                case 3:
                    page++;
                    showPages();
                    break;
                case 4:
                    // makeJson is called twice here, and each call reads the current age and
                    // adapter selections again.
                    Log.e("make_json", makeJson().toString());
                    JSONObject jOb = makeJson();
                    if(jOb != null){
                        sendData(jOb);
                    }else
                        progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void showPages(){

        // Only page 1 shows the age entry; pages 2 and 4 hide the header, and page 4 changes the
        // button label to Submit.
        switch (page) {
            case 1:
                rlUserEntry.setVisibility(View.VISIBLE);
                tvHeader.setVisibility(View.VISIBLE);
                tvHeader.setText("Do you have a history of any of these pre-existing conditions? (mark all those applicable)");
                rvSymptoms1.setVisibility(View.VISIBLE);
                rvSymptoms2.setVisibility(View.GONE);
                rvSymptoms3.setVisibility(View.GONE);
                rvSymptoms4.setVisibility(View.GONE);
                btnSubmit.setText("Next");
                break;
            case 2:
                rlUserEntry.setVisibility(View.GONE);
                tvHeader.setVisibility(View.GONE);
                rvSymptoms1.setVisibility(View.GONE);
                rvSymptoms2.setVisibility(View.VISIBLE);
                rvSymptoms3.setVisibility(View.GONE);
                rvSymptoms4.setVisibility(View.GONE);
                btnSubmit.setText("Next");
                break;
            case 3:
                rlUserEntry.setVisibility(View.GONE);
                tvHeader.setVisibility(View.VISIBLE);
                tvHeader.setText("Are you experiencing any of the symptoms below? (mark all those applicable)");
                rvSymptoms1.setVisibility(View.GONE);
                rvSymptoms2.setVisibility(View.GONE);
                rvSymptoms3.setVisibility(View.VISIBLE);
                rvSymptoms4.setVisibility(View.GONE);
                btnSubmit.setText("Next");
                break;

            case 4:
                rlUserEntry.setVisibility(View.GONE);
                tvHeader.setVisibility(View.GONE);
                rvSymptoms1.setVisibility(View.GONE);
                rvSymptoms2.setVisibility(View.GONE);
                rvSymptoms3.setVisibility(View.GONE);
                rvSymptoms4.setVisibility(View.VISIBLE);
                btnSubmit.setText("Submit");
                break;
        }
    }

    private JSONObject makeJson(){
        try {
            JSONObject jo = new JSONObject();
            // The age was checked on page 1 and is parsed again here. Each key takes one adapter's
            // selections: checkboxes for pages 1 and 3, radio buttons for page 2 and the single
            // answer for page 4.
            jo.put("age", Integer.parseInt(etAge.getText().toString()));
            jo.put("userprofile_data", adapter1.getSelectedCheckBox());
            jo.put("circumstantial_data", adapter2.getSelectedRadioButtons());
            jo.put("symptotic_data", adapter3.getSelectedCheckBox());
            jo.put("user_symptotic_review", adapter4.getSelectedAnswer());
            return jo;
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned only after a JSONException; onClick then hides the progress bar and
        // sends nothing.
        return null;
    }

    private void sendData(JSONObject jOb){
        progressBar.setVisibility(View.VISIBLE);

        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();

        // jOb becomes the request body; the token goes in the headers set in getHeaders below.
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URLConstant.SYMPTOM_REVIEW_SUBMISSION, jOb, response -> {
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // The TypeToken gives Gson the RiskResult type to build from the reply's JSON
                // text.
                Type type = new TypeToken<RiskResult>(){}.getType();
                RiskResult riskResult = gson.fromJson(response.toString(), type);
                // Only a reply with success true moves on. Otherwise the page stays as it is with
                // the progress bar hidden.
                if(riskResult.getSuccess()!=null && riskResult.getSuccess()) {
                    Intent intent = new Intent(SymptomActivity.this, CheckRiskLevel.class);
                    // These extra keys are the ones CheckRiskLevel reads. Without banners, only
                    // risk_level is sent and CheckRiskLevel hides both banner views.
                    intent.putExtra("risk_level", riskResult.getRisk());
                    if(riskResult.getBanners()!=null){
                        intent.putExtra("test_score", riskResult.getBanners().getTestScoreBanner());
                        intent.putExtra("test_center", riskResult.getBanners().getTestCenterBanner());
                    }
                    startActivity(intent);
                    // finish removes the questionnaire, so back from the result screen skips it.
                    finish();
                }
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                createDialog(getString(R.string.default_error), true);
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            createDialog(getString(R.string.default_error), true);
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String,String> params = new HashMap<>();
                params.put("token",prefs.getString("authentication_token",""));
                return params;
            }
        };
        postRequest.setShouldCache(false);
        queue.add(postRequest);

    }
}
