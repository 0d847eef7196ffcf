/*
 * Shows a lead-capture form for one vendor, prefilled from shared preferences and intent extras,
 * and sends it to the server in one of two modes. In the default mode the form is submitted
 * automatically as soon as the screen opens, and an inline summary is shown with an option to edit
 * and resubmit. In classified mode the name and email are locked, zones are fetched first, and
 * sending waits for the user. Every submission shows a blocking progress dialog and disables the
 * submit button until a response or error arrives. The reply opens a coupon-code dialog or a
 * message dialog, either of which can close the activity. The coupon dialog leads to a
 * callback-request flow that posts the user's phone number to a help endpoint.
 */
package com.welneLia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.GsonRequest;
import com.android.volley.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.OfferDetails;
import com.welneLia.entity.UserAddress;
import com.welneLia.entity.UserIssuesResponse;
import com.welneLia.entity.ZoneAllList;
import com.welneLia.entity.Zones;
import com.welneLia.model.GetData;
import com.welneLia.utils.CountryCodeDialog;
import com.welneLia.utils.DataTracking;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.UserCountry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeadGen extends AppBaseActivity implements View.OnClickListener {

    private TextView tvDesc, tvName, tvEmail, tvPhone, tvZone;
    private Button btnEdit, btnSubmit, btnCLose;
    private EditText et_email, et_full_name, et_phone,etPhoneCode;
    private SharedPreferences prefs;
    /**
     * Non-cancelable progress dialog built in initView and shared by both submit paths; each
     * response or error handler dismisses it only while the activity is not finishing.
     */
    private AlertDialog dialog;
    private ProgressBar progressBar;
    /**
     * Stays 0 when no "product_id" extra is passed, and is then sent as "0".
     */
    private int productId;
    /**
     * vendorId is later run through Integer.parseInt, so it must hold a decimal integer.
     * vendorName has no default and initView calls contains on it, so the "vendor_name" extra must
     * be supplied. Only sellerName starts as an empty string.
     */
    private String vendorId,vendorName, sellerName = "";
    private MixpanelAPI mixpanel;
    private Spinner spZone;
    private EditText etHouseNo, etArea, etCity, etState, etPincode, etCountry;
    /**
     * Filled from the "zones" extra, or replaced in classified mode by the list callZoneAPI builds
     * from the server response.
     */
    private ArrayList<Zones> zoneList;
    /**
     * showAddress controls whether the address fields are visible, validated, sent and saved back
     * to preferences. isClassified chooses between the auto-submit path and the classified path.
     */
    private boolean showAddress = false, isClassified = false;
    private TextView tvSharingMsg;
    private CheckBox checkbox;
    /**
     * selectedSpinnerItem stays -1 until the zone spinner is given an adapter, and the submit code
     * reads the spinner's selection only when it is not -1. An offerId of -1 means no "offer_id"
     * is added to the request.
     */
    private int selectedSpinnerItem = -1, offerId = -1;
    private boolean isBuyNow = false;

    /**
     * Hides the text title and shows the logo image through SetActionBarLogo, then enables the up
     * arrow, which onOptionsItemSelected treats as back.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbar_title_img = (ImageView) toolbar.findViewById(R.id.toolbar_title_img);
        toolbar_title.setVisibility(View.GONE);
        toolbar_title_img.setVisibility(View.VISIBLE);

        SetActionBarLogo.setImage(LeadGen.this, toolbar_title_img, toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setVisibility(View.VISIBLE);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // prefs must be loaded before initView, which reads it throughout. The layout must be set
        // before setToolbar and initView look up their views.
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setContentView(R.layout.lead_gen);
        setToolbar();

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow, is handled as a back press.
        onBackPressed();
        return true;
    }

    /**
     * Reads the intent extras, binds the views, prefills them from preferences, and then starts
     * one of the two modes: an immediate submitForm(false), or callZoneAPI for classified ads.
     */
    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeadGen.this);
        // The progress dialog cannot be dismissed by the user, so the form cannot be resubmitted
        // while a request is in flight.
        builder.setCancelable(false);
        builder.setView(R.layout.progress_loading);
        dialog = builder.create();

        mixpanel = MixpanelAPI.getInstance(LeadGen.this, getString(R.string.MIXPANEL_TOKEN));
        // Mixpanel events are attributed to the saved user id, or to "0" when none is stored.
        mixpanel.identify(String.valueOf(prefs.getInt("user_id", 0)));


        Bundle extraIntent = getIntent().getExtras();
        // Each extra is optional, and a missing key leaves the field at its default value.
        if (extraIntent != null) {
            if (extraIntent.containsKey("product_id")) {
                productId = extraIntent.getInt("product_id");
            }
            if (extraIntent.containsKey("vendor_id")) {
                vendorId = extraIntent.getString("vendor_id");
            }
            if (extraIntent.containsKey("vendor_name")) {
                vendorName = extraIntent.getString("vendor_name");
            }
            if (extraIntent.containsKey("show_address")) {
                showAddress = extraIntent.getBoolean("show_address");
            }
            if (extraIntent.containsKey("zones")) {
                // Unchecked cast: the extra must have been put as a serializable ArrayList of
                // Zones.
                zoneList = (ArrayList<Zones>) extraIntent.getSerializable("zones");
            }
            if (extraIntent.containsKey("is_classified")) {
                isClassified = extraIntent.getBoolean("is_classified");
            }
            if(extraIntent.containsKey("seller_name")) {
                sellerName = extraIntent.getString("seller_name");
            }
            if(extraIntent.containsKey("offer_id")) {
                offerId = extraIntent.getInt("offer_id");
            }
            if(extraIntent.containsKey("is_buynow")) {
                isBuyNow = extraIntent.getBoolean("is_buynow");
            }
        }

        tvDesc = (TextView) findViewById(R.id.desc);
        tvName = (TextView) findViewById(R.id.desc_name);
        tvEmail = (TextView) findViewById(R.id.desc_email);
        tvPhone = (TextView) findViewById(R.id.desc_phone);
        tvZone = (TextView) findViewById(R.id.desc_zone);
        btnEdit = (Button) findViewById(R.id.edit_form);
        btnCLose = (Button) findViewById(R.id.close_form);
        et_email = (EditText) findViewById(R.id.form_edt_email);
        et_full_name = (EditText) findViewById(R.id.form_edt_name);
        et_phone = (EditText) findViewById(R.id.form_edt_phone);
        etPhoneCode = (EditText) findViewById(R.id.et_phone_code);
        progressBar = (ProgressBar) findViewById(R.id.leadgen_progress);
        spZone = (Spinner) findViewById(R.id.leadgen_zones);
        etHouseNo = (EditText) findViewById(R.id.et_house_no);
        etArea = (EditText) findViewById(R.id.et_area);
        etCity = (EditText) findViewById(R.id.et_city);
        etState = (EditText) findViewById(R.id.et_state);
        etPincode = (EditText) findViewById(R.id.et_pincode);
        etCountry = (EditText) findViewById(R.id.et_country);
        tvSharingMsg = (TextView) findViewById(R.id.dineout_sharing_message);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        btnSubmit = (Button) findViewById(R.id.submit_form);
        LinearLayout linearLayoutCheckbox = (LinearLayout) findViewById(R.id.linearLayoutCheckbox);

        // The stored code is shown with a "+" prefix, so "44" becomes "+44". Both submit paths
        // strip the "+" again before sending.
        if(!prefs.getString("phone_code","").isEmpty()){
            etPhoneCode.setText( String.format("+%s",prefs.getString("phone_code", "")));
        }

        // Tapping the code field opens the country picker, which writes the chosen code back into
        // etPhoneCode.
        etPhoneCode.setOnClickListener(view -> CountryCodeDialog.getCountryList(this,null,etPhoneCode, progressBar));

        et_email.setText(prefs.getString("email", ""));
        et_full_name.setText(prefs.getString("full_name", ""));
        if (!prefs.getString("phone","").isEmpty()) {
            et_phone.setText(prefs.getString("phone",""));
        }

        // The name is cut at the first "(", so "Cafe Roma (Downtown)" becomes "Cafe Roma " with
        // its trailing space kept. This shorter name is what tracking, the sharing message and the
        // rating preferences receive.
        if (vendorName.contains("(")) {
            vendorName = vendorName.split("\\(")[0];
        }

        // The spinner preselects the zone whose name matches the saved "zone" preference, ignoring
        // case, and falls back to index 0. For example, zones [North, South] with a saved "south"
        // select index 1. Setting selectedSpinnerItem to 0 or more marks the spinner as in use.
        if (zoneList != null && zoneList.size() > 0) {
            spZone.setVisibility(View.VISIBLE);
            selectedSpinnerItem = 0;
            for (Zones z: zoneList) {
                if (z.getName().equalsIgnoreCase(prefs.getString("zone", ""))) {
                    selectedSpinnerItem = zoneList.indexOf(z);
                    break;
                }
            }
            ArrayAdapter<Zones> dataAdapter = new ArrayAdapter<Zones>(this,
                    android.R.layout.simple_spinner_item, zoneList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spZone.setAdapter(dataAdapter);
            spZone.setSelection(selectedSpinnerItem);
        } else {
            spZone.setVisibility(View.GONE);
        }

        // When addresses are not needed, all six address inputs are hidden. Otherwise they are
        // prefilled from the "user_address" JSON that submitForm saves after a successful submit.
        if (!showAddress) {
            findViewById(R.id.til_house_no).setVisibility(View.GONE);
            findViewById(R.id.til_area).setVisibility(View.GONE);
            findViewById(R.id.til_city).setVisibility(View.GONE);
            findViewById(R.id.til_state).setVisibility(View.GONE);
            findViewById(R.id.til_pin).setVisibility(View.GONE);
            findViewById(R.id.til_country).setVisibility(View.GONE);
        } else {
            Gson gson = new Gson();
            String json = prefs.getString("user_address", null);
            if (json != null && !json.trim().isEmpty()) {
                UserAddress userAddress = gson.fromJson(json, UserAddress.class);
                // Each address field is copied only when its stored value is not blank, so blank
                // stored values leave the inputs empty for validation to catch.
                if (!userAddress.getAddressLine1().trim().isEmpty()) {
                    etHouseNo.setText(userAddress.getAddressLine1());
                }
                if (!userAddress.getGetAddressLine2().trim().isEmpty()) {
                    etArea.setText(userAddress.getGetAddressLine2());
                }
                if (!userAddress.getCity().trim().isEmpty()) {
                    etCity.setText(userAddress.getCity());
                }
                if (!userAddress.getState().trim().isEmpty()) {
                    etState.setText(userAddress.getState());
                }
                if (!userAddress.getCountry().trim().isEmpty()) {
                    etCountry.setText(userAddress.getCountry());
                }
                if (!userAddress.getPincode().trim().isEmpty()) {
                    etPincode.setText(userAddress.getPincode());
                }
            }
        }
        // The consent box starts checked. onClick refuses to submit while it is unchecked, but the
        // automatic submitForm(false) below does not check it.
        checkbox.setChecked(true);

        btnSubmit.setOnClickListener(this);
        // Taps on the whole checkbox row go to onClick, which toggles the box.
        linearLayoutCheckbox.setOnClickListener(this);

        // Default mode appends the vendor name to the sharing text and submits the prefilled data
        // at once with afterEdit false, which leads to the inline summary. Classified mode locks
        // name and email, renders the terms as clickable HTML, and loads zones from the server.
        if (!isClassified) {
            tvSharingMsg.setText(String.format("%s%s",getString(R.string.share_details_with_brands),vendorName));
            submitForm(false);
        } else {
            et_full_name.setEnabled(false);
            et_email.setEnabled(false);

            tvSharingMsg.setClickable(true);
            tvSharingMsg.setMovementMethod(LinkMovementMethod.getInstance());
            // The Html.fromHtml overload that takes flags exists only from API 24, so older
            // devices use the single-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                tvSharingMsg.setText(Html.fromHtml(getString(R.string.i_agree_tnc_ad_post),Html.FROM_HTML_MODE_LEGACY));
            else
                tvSharingMsg.setText(Html.fromHtml(getString(R.string.i_agree_tnc_ad_post)));
            callZoneAPI();
        }

        // Edit swaps the success summary for the form. A resubmit then goes through onClick and
        // calls submitForm(true), which ends in a dialog instead of the summary.
        btnEdit.setOnClickListener(v -> {
            findViewById(R.id.submit_success).setVisibility(View.GONE);
            findViewById(R.id.edit_form_sv).setVisibility(View.VISIBLE);
        });

        btnCLose.setOnClickListener(v -> {
            LeadGen.this.onBackPressed();
        });
    }

    /**
     * Marks the first invalid field and puts the submit button and progress bar back into their
     * idle state, so the user can correct the field and retry.
     */
    public void showEditTextError(EditText et, String error) {
        et.setError(error);
        btnSubmit.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.linearLayoutCheckbox:
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
                break;

            case R.id.submit_form:
                // Validation stops at the first blank field, checking name, email and phone, then
                // the six address fields when showAddress is set. Because the address branch comes
                // before the isClassified check, a classified form with showAddress set is sent
                // through submitForm(true), not submitClassifiedForm.
                if (checkbox.isChecked()) {
                    if (et_full_name.getText().toString().trim().isEmpty()) {
                        showEditTextError(et_full_name, getString(R.string.name_blank));
                    } else if (et_email.getText().toString().trim().isEmpty()) {
                        showEditTextError(et_email, getString(R.string.email_id_empty));
                    } else if (et_phone.getText().toString().trim().isEmpty()) {
                        showEditTextError(et_phone, getString(R.string.phone_fields));
                    } else if(showAddress) {
                        if (etHouseNo.getText().toString().trim().isEmpty()) {
                            showEditTextError(etHouseNo, getString(R.string.necessary_field_empty));
                        } else if (etArea.getText().toString().trim().isEmpty()) {
                            showEditTextError(etArea, getString(R.string.necessary_field_empty));
                        } else if (etCity.getText().toString().trim().isEmpty()) {
                            showEditTextError(etCity, getString(R.string.necessary_field_empty));
                        } else if (etState.getText().toString().trim().isEmpty()) {
                            showEditTextError(etState, getString(R.string.necessary_field_empty));
                        } else if (etCountry.getText().toString().trim().isEmpty()) {
                            showEditTextError(etCountry, getString(R.string.necessary_field_empty));
                        } else if (etPincode.getText().toString().trim().isEmpty()) {
                            showEditTextError(etPincode, getString(R.string.necessary_field_empty));
                        } else {
                            submitForm(true);
                        }
                    } else if (isClassified) {
                        submitClassifiedForm();
                    } else {
                        submitForm(true);
                    }
                } else {
                    // The refusal message depends on the mode: a short toast about the terms for
                    // classified ads, a long toast about the sharing agreement otherwise.
                    if(isClassified) {
                        Toast.makeText(LeadGen.this, getString(R.string.agree_to_tnc), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LeadGen.this, getString(R.string.dineout_agreement), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Records a tracking event (action 91) in Mixpanel and in the local DataTracking table, then
     * POSTs the form as a JSON body. afterEdit false means the automatic submit at open and leads
     * to the inline summary. afterEdit true means a user submit and leads to a coupon or message
     * dialog.
     */
    private void submitForm(final boolean afterEdit) {
        // A vendorId that is not numeric makes parseInt throw here, before any request is queued.
        trackSectionEvents(vendorName, Integer.parseInt(vendorId), 91, "Leadgen form submit", 0, 0, "", getString(R.string.get_deal));
        DataTracking dt = new DataTracking(this);
        dt.insertDataToTrackTab(Integer.parseInt(vendorId), 91, "Leadgen form submit", prefs.getInt("user_id", 0));

        dialog.show();
        btnSubmit.setEnabled(false);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        JSONObject params = new JSONObject();
        try {
            params.put("authentication_token", prefs.getString("authentication_token", ""));
            params.put("email", et_email.getText().toString().trim());
            params.put("contact", et_phone.getText().toString().trim());
            // Strips the display prefix, so "+44" is sent as "44".
            params.put("phone_code", etPhoneCode.getText().toString().replace("+","").trim());
            params.put("product_id", productId + "");
            params.put("name", et_full_name.getText().toString().trim());
            params.put("vendor_id", vendorId);
            params.put("device", "Android");
            // A zone is sent only when the spinner was populated; otherwise no "zone_name" key is
            // sent.
            if (selectedSpinnerItem != -1) {
                Zones selectedZone = (Zones) spZone.getSelectedItem();
                params.put("zone_name", selectedZone.getName());
            }
            if (offerId != -1) {
                params.put("offer_id", offerId);
            }
            if (showAddress) {
                params.put("postal_code", etPincode.getText().toString());
                params.put("city", etCity.getText().toString());
                params.put("country", etCountry.getText().toString());
                params.put("state", etState.getText().toString());
                params.put("address_line1", etHouseNo.getText().toString());
                params.put("address_line2", etArea.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://rewards.example/api/v1/leadgen",
                params, response -> {
            // Dismissing the dialog is skipped while the activity is finishing, when its window
            // may already be gone.
            if(!isFinishing()) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
            btnSubmit.setEnabled(true);
            try {
                if (response.getBoolean("success")) {
                    // After success the address the user just sent is saved as JSON, so initView
                    // can prefill it on the next visit.
                    if (showAddress) {
                        UserAddress userAddress = new UserAddress();
                        userAddress.setPincode(etPincode.getText().toString());
                        userAddress.setCity(etCity.getText().toString());
                        userAddress.setCountry(etCountry.getText().toString());
                        userAddress.setState(etState.getText().toString());
                        userAddress.setAddressLine1(etHouseNo.getText().toString());
                        userAddress.setGetAddressLine2(etArea.getText().toString());
                        Gson gson = new Gson();
                        String json = gson.toJson(userAddress);
                        prefs.edit().putString("user_address", json).apply();
                    }
                    if (afterEdit) {
                        // A "code" key in the reply means a coupon to show. Either way the
                        // resulting dialog closes the activity once the user dismisses it.
                        if(response.has("code")) {
                            getCouponCodeDialog(response.getString("code"), response.getString("info"), true);
                        } else {
                            createDialog(response.getString("info"), true);
                        }
                    } else {
                        // The summary takes name and email from the form but takes the phone from
                        // preferences. For example, phone_code "1" and phone "5550100" display as
                        // "Phone:  +15550100". If both are empty, the phone line is left unset.
                        if(!isFinishing()) {
                            findViewById(R.id.submit_success).setVisibility(View.VISIBLE);
                            tvName.setText(String.format("Name:  %s", et_full_name.getText().toString().trim()));
                            tvEmail.setText(String.format("Email:  %s", et_email.getText().toString().trim()));
                            String phone = "";
                            if(!prefs.getString("phone_code","").isEmpty()){
                                phone = "" + prefs.getString("phone_code", "");
                            }
                            if(!prefs.getString("phone","").isEmpty()) {
                                phone += prefs.getString("phone", "");
                            }
                            if(!phone.isEmpty()) {
                                tvPhone.setText(String.format("Phone:  +%s", phone));
                            }
                            if (selectedSpinnerItem != -1) {
                                Zones selectedZone = (Zones) spZone.getSelectedItem();
                                tvZone.setText(String.format("Zone:  %s", selectedZone.getName()));
                            }
                        }
                    }
                    // Any success, whether automatic or after an edit, schedules the rating prompt
                    // for this vendor.
                    saveRatingPrefs(vendorId, vendorName);
                } else {
                    // On a server-side failure the activity stays open (finish is false) so the
                    // user can edit and retry.
                    createDialog(response.getString("info"), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {

            btnSubmit.setEnabled(true);
            // A network or HTTP error shows a generic message whose OK button closes the activity.
            createDialog(getString(R.string.error_submitting_prediction), true);

            if(!isFinishing()) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        // Caching is off so every submit reaches the server.
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Sends the classified-ad response as a GET to SUBMIT_BUY_AD, with form values supplied by the
     * getParams override and the auth token sent as a header. Unlike submitForm, it records no
     * tracking event and saves neither address nor rating data.
     */
    private void submitClassifiedForm() {
        dialog.show();
        btnSubmit.setEnabled(false);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLConstant.SUBMIT_BUY_AD,
                null, response -> {
            if(!isFinishing()) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
            btnSubmit.setEnabled(true);
            try {
                if (response.getBoolean("success")) {
                    if (response.has("code")) {
                        getCouponCodeDialog(response.getString("code"), response.getString("info"), true);
                    } else {
                        createDialog(response.getString("info"), true);
                    }
                } else {
                    // A failure reply also passes finish true, so after OK the activity closes in
                    // every outcome of this request.
                    createDialog(response.getString("info"), true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            btnSubmit.setEnabled(true);
            createDialog(getString(R.string.error_submitting_prediction), true);

            if(!isFinishing()) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("name", et_full_name.getText().toString().trim());
                params.put("email", et_email.getText().toString().trim());
                params.put("contact", et_phone.getText().toString().trim());
                params.put("phone_code", etPhoneCode.getText().toString().replace("+","").trim());
                params.put("adv_id", vendorId);
                // When the spinner was never populated, the saved "zone" preference is sent in its
                // place, which may be an empty string.
                if (selectedSpinnerItem != -1) {
                    Zones selectedZone = (Zones) spZone.getSelectedItem();
                    params.put("zone", selectedZone.getName());
                }else {
                    params.put("zone", prefs.getString("zone", ""));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The auth token goes in a "token" header here, while submitForm puts it in the
                // JSON body.
                params.put("token", prefs.getString("authentication_token", ""));
                return params;
            }

        };
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Builds a full-screen, non-cancelable coupon dialog filled from the shared GetData deal
     * details; its close button is the only way out and also finishes the activity. With show true
     * the code is displayed, underlined and copied to the clipboard at once. With show false only
     * the message is shown. Every caller in this file passes true.
     */
    public void getCouponCodeDialog(String couponCode, String msg, boolean show) {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_coupon_code);
        dialog.setCancelable(false);

        final Button btnClose = (Button) dialog.findViewById(R.id.gc_close);
        final Button btnCopy = (Button) dialog.findViewById(R.id.btn_copy);
        final WebView coupon_offers = (WebView) dialog.findViewById(R.id.coupon_offers);
        final WebView coupon_hta = (WebView) dialog.findViewById(R.id.coupon_hta);
        final WebView coupon_tnc = (WebView) dialog.findViewById(R.id.coupon_tnc);
        TextView tv_getcode_msg, tvCall;
        final TextView tv_couponcode, tvVendorName = (TextView) dialog.findViewById(R.id.coupon_vendor_name);

        coupon_offers.getSettings().setFixedFontFamily("sans-serif");
        coupon_hta.getSettings().setFixedFontFamily("sans-serif");
        coupon_tnc.getSettings().setFixedFontFamily("sans-serif");

        tvCall = (TextView) dialog.findViewById(R.id.tv_call);
        tvCall.setText(prefs.getString("messages", ""));
        final DealDetails dealDetails = GetData._instance.getDealDetails();
        // The call row is kept only when UserCountry reports the ISO code "in", ignoring case.
        if(!UserCountry.userCountryIsoCode(this).equalsIgnoreCase("in")){
            (dialog.findViewById(R.id.ll_call)).setVisibility(View.GONE);
        }
        if(dealDetails!=null) {
            tvVendorName.setText(dealDetails.getDealTitle());

            // Removes the first <li>…</li> item: 5 is the length of "</li>". For example,
            // "<ol><li>A</li><li>B</li></ol>" has olPos 4 and olPos2 9, giving "<ol>" +
            // "<li>B</li></ol>". The text is left unchanged when either tag is missing.
            if (!dealDetails.getHowToAvailDetails().isEmpty()) {
                String result = dealDetails.getHowToAvailDetails();
                int olPos = result.indexOf("<li>");
                int olPos2 = result.indexOf("</li>");
                int outputLength = 5;
                if (olPos != -1 && olPos2 != -1) {
                    result = result.substring(0, olPos) + result.substring(olPos2 + outputLength);
                }
                loadWebView(coupon_hta,result);
            }

            if (dealDetails.getOfferList().size() > 0) {
                StringBuilder offerList = new StringBuilder("");
                // Each offer becomes "  <li>key value<br>". For example, key "Flat" and value "20%
                // off" give "  <li>Flat 20% off<br>".
                for(OfferDetails offerDetail: dealDetails.getOfferList()) {
                    offerList.append("  ").append("<li>").append(offerDetail.getKey())
                            .append(" ").append(offerDetail.getValue()).append("<br>");
                }
                loadWebView(coupon_offers,offerList.toString());
            }

            if (!dealDetails.getTerms().isEmpty()) {
                loadWebView(coupon_tnc, dealDetails.getTerms());
            }

        }
        Button btnCodeHelp = (Button) dialog.findViewById(R.id.btn_code_help);

        // The help button follows the stored "country_isoname" preference, which is a separate
        // source from the UserCountry check above.
        if(prefs.getString("country_isoname", "").equalsIgnoreCase("in")){
            btnCodeHelp.setVisibility(View.VISIBLE);
        } else{
            btnCodeHelp.setVisibility(View.GONE);
        }
        // The copy button only shows a toast. The code was already placed on the clipboard when
        // the dialog was built with show true.
        btnCopy.setOnClickListener(view -> Toast.makeText(LeadGen.this, getResources().getString(R.string.code_copied), Toast.LENGTH_SHORT).show());

        // The callback request names the deal title, or the trimmed vendorName when there are no
        // deal details.
        btnCodeHelp.setOnClickListener(view -> callBackDialog(dealDetails != null ? dealDetails.getDealTitle() : vendorName));

        if (show == true) {
            dialog.findViewById(R.id.ll_code).setVisibility(View.VISIBLE);

            tv_couponcode = (TextView) dialog.findViewById(R.id.tv_coupon_code);
            tv_couponcode.setText(couponCode);
            tv_getcode_msg = (TextView) dialog.findViewById(R.id.tv_getcode_msg);
            tv_getcode_msg.setText(msg);

            (dialog.findViewById(R.id.tv_getcode_msg)).setVisibility(View.GONE);
            tv_couponcode.setPaintFlags(tv_couponcode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Devices before API 11 only have the text-based clipboard service; newer ones take
            // the code as a plain-text ClipData.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(couponCode);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("text label", couponCode);
                clipboard.setPrimaryClip(clip);
            }

        } else {
            dialog.findViewById(R.id.ll_code).setVisibility(View.GONE);
            tv_getcode_msg = (TextView) dialog.findViewById(R.id.tv_getcode_msg);
            tv_getcode_msg.setText(msg);
        }
        // The dialog is not shown if the activity is already finishing, which avoids attaching a
        // window to a closing activity.
        if (!LeadGen.this.isFinishing()) {
            dialog.show();
        }

        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Asks for a phone number so support can call back about the deal. On Go it posts the number
     * to the help endpoint and, for users with a saved "card_id", also refreshes the stored phone
     * through getEditData.
     */
    public void callBackDialog(final String dealTitle) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_dialog);
        dialog.setCancelable(true);

        final Button contact_button = (Button) dialog.findViewById(R.id.btn_go);
        final EditText et_phone = (EditText) dialog.findViewById(R.id.edt_ph_text);

        TextView tv_help_title = (TextView) dialog.findViewById(R.id.help_title);
        TextView country_code = (TextView) dialog.findViewById(R.id.country_code);

        // The country code and phone are prefilled from preferences. The help title is hidden when
        // no phone is stored.
        if(!prefs.getString("phone_code","").isEmpty()){
            country_code.setText( String.format("+%s",prefs.getString("phone_code", "")));
        }

        // The picker receives this dialog as well as the code view it writes into.
        country_code.setOnClickListener(view -> CountryCodeDialog.getCountryList(this,dialog,country_code, progressBar));

        if (prefs.getString("phone", "").isEmpty()) {
            tv_help_title.setVisibility(View.GONE);
        } else if (!prefs.getString("phone","").isEmpty()) {
            et_phone.setText(prefs.getString("phone", ""));
        }

        contact_button.setOnClickListener(view -> {

            // Only emptiness is checked, so any non-empty text is accepted as a number.
            // sendCustomerIssues gets the number without its country code; getEditData gets both,
            // with the "+" removed.
            if (et_phone.getText().toString().length() != 0) {

                sendCustomerIssues(et_phone.getText().toString(), dealTitle);
                if(!prefs.getString("card_id", "").equalsIgnoreCase("")) {
                    getEditData(et_phone.getText().toString(), country_code.getText().toString().replace("+", ""));
                }
                dialog.dismiss();
            } else {
                Toast.makeText(LeadGen.this, "Enter a valid number", Toast.LENGTH_SHORT).show();
            }

        });
        // The window animation must be set before show() to apply to this dialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }

    /**
     * Asks the server to normalise the given number and code, and on success stores the returned
     * phone and code in preferences. initView and the summary in submitForm read those values
     * later. Errors are silently ignored and nothing is shown to the user.
     */
    private void getEditData(final String userInput, final String phoneCode) {
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URLConstant.getEditPhoneNumber(userInput, phoneCode),
                null, response -> {
            try {
                if (response.getBoolean("success")) {

                    prefs.edit().putString("phone", response.getString("phone_without_country_code")).apply();
                    prefs.edit().putString("phone_code", response.getString("phone_code")).apply();

                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }

        }, error -> {

        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", prefs.getString("authentication_token", ""));

                return map;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * POSTs the user id, deal or vendor title and phone number as form parameters, then shows the
     * server's "info" text in a dialog with tappable links. The shared progress bar is visible for
     * the duration of the request.
     */
    public void sendCustomerIssues(String userPhone, String vendorName) {
        progressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token",""));

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", prefs.getInt("user_id", 0) + "");
        params.put("vendor_name", vendorName);
        params.put("phone_number", userPhone);
        GsonRequest<UserIssuesResponse> gsonObjRequest = new GsonRequest<UserIssuesResponse>(Request.Method.POST, "https://rewards.example/api/v1/user_help", UserIssuesResponse.class, headers, params, response -> {

            progressBar.setVisibility(View.GONE);

            final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            TextView textView = new TextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(10, 5, 10, 5);

            final SpannableString s = new SpannableString(response.getInfo()); // msg should have url to enable linking
            // Linkify.ALL turns web addresses, email addresses and phone numbers in the text into
            // links. LinkMovementMethod below is what makes them respond to taps.
            Linkify.addLinks(s, Linkify.ALL);
            textView.setText(s);
            textView.setLinkTextColor(ContextCompat.getColor(this, R.color.app_bg_color_blue));
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            builder1.setView(textView);
            builder1.setCancelable(false);
            builder1.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
            final AlertDialog alert11 = builder1.create();
            alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            if(!isFinishing())
                alert11.show();

        }, error -> {
            progressBar.setVisibility(View.GONE);
            // Errors use finish false, so a failed callback request leaves the coupon screen open.
            createDialog(getString(R.string.default_error), false);

        });
        gsonObjRequest.setShouldCache(false);
        queue.add(gsonObjRequest);
    }

    /**
     * Shows a non-cancelable message with a single OK button. OK re-enables submit and, when
     * finish is true, closes the activity. The dialog is not shown at all if the activity is
     * already finishing.
     */
    public void createDialog(String message, final boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeadGen.this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                (dialog, id) -> {
                    dialog.dismiss();
                    btnSubmit.setEnabled(true);
                    if (finish == true) {
                        finish();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        if(!isFinishing())
            alert11.show();
    }

    /**
     * Builds the Mixpanel properties with keys taken from string resources plus the saved zone,
     * and sends them under eventName. The vendorId parameter shadows the field of the same name.
     * If building the JSON throws, the event is dropped silently.
     */
    public void trackSectionEvents(String vName, int vendorId, int action,
                                   String detail, int rating, double distance, String remarks, String eventName) {
        JSONObject trackingData = null;
        try {
            trackingData = new JSONObject();
            trackingData.put(getResources().getString(R.string.vendor_id),
                    vendorId);
            trackingData.put(getResources().getString(R.string.vendor_name), vName);
            trackingData.put(getResources().getString(R.string.event), action);
            trackingData.put(getResources().getString(R.string.detail), detail);
            trackingData.put(getResources().getString(R.string.rating), rating);
            trackingData.put(getResources().getString(R.string.distance), distance);
            trackingData.put(getResources().getString(R.string.comment), remarks);
            trackingData.put(getResources().getString(R.string.zone), prefs.getString("zone", ""));

            mixpanel.track(eventName, trackingData);
        } catch (JSONException e) {
        }

    }

    @Override
    public void onDestroy() {
        // Sends any queued Mixpanel events before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();
    }

    /**
     * Stores the data for a later rating prompt: event type, vendor id (parsed again, so it must
     * be numeric), title, a saved flag, and a due date two days ahead formatted "dd-MM-yyyy".
     * Calendar rolls the month as needed, so a submit on the 30th of a 31-day month stores the 1st
     * of the next month.
     */
    public void saveRatingPrefs(String vendorId, String vendorName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rating_event_deal", "leadgen");
        editor.putInt("rating_deal_id_deal", Integer.parseInt(vendorId));
        editor.putString("rating_deal_title_deal", vendorName);
        editor.putBoolean("saved_rating_deal", true);
        Calendar c = Calendar.getInstance();
        c.setTime(c.getTime());
        c.add(Calendar.DATE, 2);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        editor.putString("saved_time_deal", sdf.format(c.getTime()));
        editor.apply();

    }

    /**
     * Wraps the fragment in a body tag and loads it as base64, so loadData receives the HTML
     * without needing to escape characters such as '#' or '%'. getBytes uses the platform charset,
     * which is UTF-8 on Android.
     */
    private void loadWebView(WebView webView, String data) {
        String html = "<body>" + data + "</body>";

        byte[] bytes = html.getBytes();
        String encoded = Base64.encodeToString(bytes, Base64.NO_PADDING);
        webView.loadData(encoded, "text/html", "base64");
    }

    /**
     * Used only in classified mode: fetches every zone, drops the first one named "Pan India" and
     * keeps those with country id 1. It then preselects the saved zone as initView does and
     * reveals the form and checkbox row. An error only hides the progress bar and does not reveal
     * the form.
     */
    private void callZoneAPI() {
        progressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("token", prefs.getString("authentication_token", ""));
        Map<String, String> params = new HashMap<String, String>();
        GsonRequest<ZoneAllList> gsonObjRequest =
                new GsonRequest<ZoneAllList>(Request.Method.GET, "https://rewards.example/api/v1/zones", ZoneAllList.class, headers, params,
                        response -> {
                            progressBar.setVisibility(View.GONE);

                            ArrayList<Zones> allZoneList = response.getZonesArrayList();
                            for(Zones z: allZoneList) {
                                if (z.getName().equalsIgnoreCase("Pan India")) {
                                    // The loop must break right after removing, because continuing
                                    // a for-each over the list it just modified would throw
                                    // ConcurrentModificationException.
                                    allZoneList.remove(z);
                                    break;
                                }
                            }
                            // The filtered list replaces any zones passed in through the extras.
                            zoneList = new ArrayList<>();
                            for (Zones z: allZoneList) {
                                if (z.getCountryId() == 1) {
                                    zoneList.add(z);
                                }
                            }

                            if (zoneList.size() > 0) {
                                spZone.setVisibility(View.VISIBLE);
                                selectedSpinnerItem = 0;
                                for (Zones z : zoneList) {
                                    if (z.getName().equalsIgnoreCase(prefs.getString("zone", ""))) {
                                        selectedSpinnerItem = zoneList.indexOf(z);
                                        break;
                                    }
                                }
                                ArrayAdapter<Zones> dataAdapter = new ArrayAdapter<Zones>(this,
                                        android.R.layout.simple_spinner_item, zoneList);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spZone.setAdapter(dataAdapter);
                                spZone.setSelection(selectedSpinnerItem);
                            }

                            // The form is revealed even when no zone survives the filter; the
                            // spinner is then left without an adapter and selectedSpinnerItem
                            // stays -1.
                            findViewById(R.id.edit_form_sv).setVisibility(View.VISIBLE);
                            findViewById(R.id.linearLayoutCheckbox).setVisibility(View.VISIBLE);
                        }, error -> {
                    progressBar.setVisibility(View.GONE);
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws com.android.volley.error.AuthFailureError {
                        // Adds "zone_new"="true" to the request parameters.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("zone_new", "true");
                        return params;
                    }
                };
        gsonObjRequest.setShouldCache(false);
        queue.add(gsonObjRequest);
    }

}
