/*
 * Collects bank payout details from a form, posts them as a JSON cash-out request and shows the
 * server's answer in a dialog. onCreate inflates the layout, then setToolbar and initView bind the
 * views and make the activity the submit button's listener. A tap on submit logs a tracking event
 * and hides the keyboard. It then either shows a toast for a missing field or calls callCashOut.
 * The reply, or any error, goes to createDialog, which closes the screen only when the server
 * reports success.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.SetActionBarLogo;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutActivity extends AppBaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView textViewTitle;
    private ImageView imgTitle;
    private EditText accHolderName, accNumber, ifscCode, amount, address, details, phoneNo;
    private Button btnSubmit;

    /**
     * Binds the toolbar, lets SetActionBarLogo fill its title views, and installs it as the action
     * bar with an up arrow and the default title text hidden.
     */
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textViewTitle = ((TextView) toolbar.findViewById(R.id.toolbar_title));
        imgTitle = ((ImageView) toolbar.findViewById(R.id.toolbar_title_img));
        SetActionBarLogo.setImage(this, imgTitle, textViewTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_out);

        setToolbar();
        initView();
    }

    /**
     * Any menu item, the up arrow included, is treated as back and reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Runs for both the back key and the toolbar up arrow, since onOptionsItemSelected routes
     * here.
     */
    @Override
    public void onBackPressed() {
        hideKeyBoard();
        super.onBackPressed();
    }

    public void initView() {
        accHolderName = (EditText) findViewById(R.id.et_acount_holder_name);
        accNumber = (EditText) findViewById(R.id.et_account_number);
        ifscCode = (EditText) findViewById(R.id.et_ifsc_code);
        amount = (EditText) findViewById(R.id.et_amount);
        address = (EditText) findViewById(R.id.et_address);
        details = (EditText) findViewById(R.id.et_details);
        phoneNo = (EditText) findViewById(R.id.et_phone);
        btnSubmit = (Button) findViewById(R.id.btn_cash_out_submit);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Sends the form as one POST with no further checks. The token comes from default preferences
     * and is empty if never saved, and every field, amount included, is sent as the raw typed
     * text.
     */
    public void callCashOut() {
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("authentication_token", prefs.getString("authentication_token", ""));
            jsonBody.put("account_holder_name", accHolderName.getText().toString());
            jsonBody.put("amount", amount.getText().toString());
            jsonBody.put("account_number", accNumber.getText().toString());
            jsonBody.put("details", details.getText().toString());
            jsonBody.put("ifsccode", ifscCode.getText().toString());
            jsonBody.put("address", address.getText().toString());
            jsonBody.put("phone_number", phoneNo.getText().toString());
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with whatever keys were
            // already added.
            e.printStackTrace();
        }

        // The reply must carry a string info and a boolean success. If either is missing, the
        // JSONException branch shows the generic error text instead.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://rewards.example/api/v1/cashout_for_mobile", jsonBody, response -> {
            try {
                String msg = response.getString("info");
                boolean isSuccess = response.getBoolean("success");
                createDialog(msg,isSuccess);
            } catch (JSONException e) {
                createDialog(getString(R.string.error_cash_out_request),false);
                e.printStackTrace();
            }

        }, error -> {

            // Network or HTTP failures give the user no detail, only the same generic error as a
            // malformed reply.
            String msg = getString(R.string.error_cash_out_request);
            createDialog(msg,false);

        });

        // Caching is off, so each submit reaches the server rather than being answered from a
        // stored response.
        request.setShouldCache(false);
        mRequestQueue.add(request);
    }

    /**
     * Shows msg in a dialog that can only be closed with OK. isSuccess decides whether OK also
     * finishes the activity, so a failed request leaves the form filled in for another try.
     */
    public void createDialog(String msg,boolean isSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);

        builder.setCancelable(false);

        // On success the screen closes once the message is acknowledged
        builder.setPositiveButton("OK", (dialogInterface, i) -> {
            dialogInterface.cancel();
            if (isSuccess)
            finish();
        });

        AlertDialog alert11 = builder.create();
        alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // The reply can arrive after the user has left the screen, and skipping show on a
        // finishing activity avoids attaching a dialog to a window that is going away.
        if (!isFinishing()) {
            alert11.show();
        }

    }

    @Override
    public void onClick(View view) {
        // The tracking row is written before validation, so it is recorded on every tap, even when
        // the form is then rejected. user_id falls back to 0 when none is saved.
        DataTracking dataTracking = new DataTracking(this);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int id = sharedPreferences.getInt("user_id", 0);
        dataTracking.insertDataToTrackTab(0, 44, "User submitted cashout details", id);
        hideKeyBoard();
        // Only emptiness is checked, so text made of spaces passes, and details may be left blank.
        if ((accHolderName.getText().toString().isEmpty()) || (accNumber.getText().toString().isEmpty())
                || (ifscCode.getText().toString().isEmpty()) || (amount.getText().toString().isEmpty())
                || (address.getText().toString().isEmpty()) || (phoneNo.getText().toString().isEmpty())) {
            Toast.makeText(this, R.string.fill_cashout_form, Toast.LENGTH_SHORT).show();
        } else {
            callCashOut();
        }
    }

    /**
     * Hides the soft keyboard only when some view has focus, because its window token is needed.
     * With nothing focused the method does nothing.
     */
    public void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
