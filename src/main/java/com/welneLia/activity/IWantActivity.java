/*
 * Collects a business suggestion from the user and POSTs it to a rewards endpoint with Volley. The
 * category spinner is filled from the cached non-web-view sections plus a trailing "Others". A
 * submit tap runs a network check, then validation in attemptSubmission, then the request in
 * sendIWantDetails; the reply is shown in createDialog. The submit button stays disabled from the
 * tap until validation fails or the dialog is closed, so only one request is in flight at a time.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.entity.IWantDetails;
import com.welneLia.entity.Sections;
import com.welneLia.model.GetData;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IWantActivity extends AppBaseActivity {
    private Button btnSubmit;
    private EditText edtBusinessName;
    private EditText edtAddress;
    private EditText edtContact;
    private ProgressBar pBar;
    private Spinner sp_category;

    /**
     * Static, so it is shared by every instance; each onCreate reassigns it, and sendIWantDetails
     * reads the auth token and user id from it.
     */
    private static SharedPreferences prefs;

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView imageViewLogo = toolbar.findViewById(R.id.toolbar_title_img);

        // The title text is still filled in while hidden, so SetActionBarLogo.setImage receives
        // both a logo view and a populated title view.
        textViewTitle.setVisibility(View.GONE);
        imageViewLogo.setVisibility(View.VISIBLE);

        textViewTitle.setText(getString(R.string.i_want_header));
        SetActionBarLogo.setImage(IWantActivity.this, imageViewLogo, textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        setContentView(R.layout.iwant_advantage);

        setToolbar();
        edtBusinessName = findViewById(R.id.edt_name_iwant);
        edtAddress = findViewById(R.id.edt_address_iwant);
        edtContact = findViewById(R.id.edt_contact_iwant);
        pBar = findViewById(R.id.iwant_progressbar);
        // Hidden until sendIWantDetails starts a request; both response callbacks hide it again.
        pBar.setVisibility(View.INVISIBLE);

        sp_category = findViewById(R.id.iwant_category);
        ArrayList<String> categories = new ArrayList<>();

        // Web-view sections are skipped and order is kept: sections [A (web view), B, C] give [B,
        // C, "Others"].
        for(Sections s : GetData._instance.getSectionsList()){
            if(!s.isWebView())
                categories.add(s.getName());
        }
        // Appended last so the list is never empty and the spinner always has a selectable item.
        categories.add("Others");
        // Only "Others" available: hide the category chooser
        if(categories.size() ==1){
            LinearLayout ll_category = findViewById(R.id.ll_category);
            ll_category.setVisibility(View.GONE);
        }

        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter(this,
                android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_category.setAdapter(dataAdapter);

        btnSubmit = findViewById(R.id.btn_submit_iwant);

        btnSubmit.setOnClickListener(v -> {

            if (CheckNetwork.isNetworkAvailable(IWantActivity.this)) {
                // Disabled before validation so repeated taps cannot start a second request;
                // showEditTextError re-enables it when validation fails.
                btnSubmit.setEnabled(false);
                attemptSubmission();
            } else
                Toast.makeText(IWantActivity.this, getResources().getString(
                        R.string.no_network), Toast.LENGTH_SHORT).show();

        });
    }

    /**
     * Every menu item, including the toolbar's up arrow, is treated as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    public void showEditTextError(EditText editText, String string) {
        editText.setError(string);
        // Undoes the disable done by the click handler, so the user can correct the field and
        // retry.
        btnSubmit.setEnabled(true);
    }

    private void attemptSubmission() {
        // Only the business name is required; address and contact may be blank and are sent as
        // empty strings.
        if (edtBusinessName.getText().toString().trim().length() == 0)
            showEditTextError(edtBusinessName, getString(R.string.error_iwant_name));
        else {
            // The cast holds because the adapter is built from a list of Strings.
            String category = (String) sp_category.getSelectedItem();
            sendIWantDetails(edtBusinessName.getText().toString().trim(),
                    category,
                    edtAddress.getText().toString().trim(),
                    edtContact.getText().toString().trim());
        }

    }

    public void sendIWantDetails(String businessName, String category, String address, String contact) {

        pBar.setVisibility(View.VISIBLE);
        // Disabled here too because this method is public and can be called without going through
        // the click handler.
        btnSubmit.setEnabled(false);
        RequestQueue rq = ((ACApplication) getApplication()).getRequestQueue();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // An absent token is sent as "" and an absent user id as "0".
        headers.put("token", prefs.getString("authentication_token", ""));
        String url = "https://rewards.example/advantage_enqury/want_know_advantage";
        Map<String, String> iwantParams = new HashMap<>();
        // Concatenation turns the int into text, e.g. 42 becomes "42".
        iwantParams.put("user_id", prefs.getInt("user_id", 0) + "");
        iwantParams.put("business_name", businessName);
        iwantParams.put("enqury_type", category);
        iwantParams.put("address", address);
        iwantParams.put("contact", contact);
        iwantParams.put("via", "Android");

        GsonRequest<IWantDetails> jsObjRequest = new GsonRequest<IWantDetails>(Request.Method.POST,url,
                IWantDetails.class, headers, iwantParams,
                details -> {
                    pBar.setVisibility(View.INVISIBLE);
                    // Success shows the server's info text and finishes the activity when the
                    // dialog closes; failure keeps the form open for another try.
                    if (details.isSuccess()) {
                        createDialog(details.getInfo(), true);
                    } else {
                        createDialog("Submission failed", false);
                    }
                }, volleyError -> {
            pBar.setVisibility(View.INVISIBLE);
            createDialog("Submission failed", false);
        });
        // No caching, so every submission reaches the server.
        jsObjRequest.setShouldCache(false);
        rq.add(jsObjRequest);
    }

    public void createDialog(String message, boolean toFinish) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(IWantActivity.this);
        builder1.setMessage(message);
        builder1.setCancelable(false);
        // The dialog cannot be cancelled, so CLOSE is the only path that re-enables the submit
        // button.
        builder1.setPositiveButton("CLOSE", (dialog, id) -> {
            dialog.cancel();
            btnSubmit.setEnabled(true);
            if (toFinish)
                finish();
        });

        AlertDialog alert11 = builder1.create();
        WindowManager.LayoutParams wmlp = alert11.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.dialog_animation;
        // A response can arrive after the user has left; skipping show avoids attaching a dialog
        // to a window being torn down.
        if (!IWantActivity.this.isFinishing()) {
            alert11.show();
        }
    }


}
