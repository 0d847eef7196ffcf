/*
 * Lets a user sign in with an email and password, stores the returned session and routes onward.
 * The submit button and the keyboard's done action both call attemptLogin, which checks the fields
 * and connectivity before getLoginData posts the credentials. The request goes through the
 * application's shared Volley queue behind a non-cancelable progress dialog. On success, the
 * profile is written to default shared preferences, registered with the RequestHeaders singleton
 * and identified in Mixpanel. The user is then sent to BaseActivity or ZoneSelection with the task
 * stack cleared. An error text in the reply, or a failed request, re-enables the button so the
 * user can retry.
 */
package com.welneLia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.GsonRequest;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.UserDetails;
import com.welneLia.utils.CheckNetwork;
import com.welneLia.utils.RequestHeaders;
import com.welneLia.utils.SetActionBarLogo;
import com.welneLia.utils.editText.DrawableClickListener;
import com.welneLia.utils.editText.EditTextWithDrawable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BackDoorLoginActivity extends AppCompatActivity {

    private EditText userNameEditText;
    private EditTextWithDrawable passwordEditText;
    private Button btn_login_submit;
    /**
     * Progress dialog built once in onCreate and reused for every login attempt.
     */
    private AlertDialog dialog;
    private SharedPreferences prefs;
    private MixpanelAPI mixpanel;
    /**
     * Tracks whether the password is masked; it starts true and is flipped by taps on the
     * right-hand drawable.
     */
    private Boolean passwordHidden = true;

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarImage = toolbar.findViewById(R.id.toolbar_title_img);
        SetActionBarLogo.setImage(this, toolbarImage, toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backdoor_login);
        setToolbar();

        // Non-cancelable, so the user cannot dismiss the spinner while a request is pending.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                BackDoorLoginActivity.this);
        alertDialog.setCancelable(false);
        alertDialog.setView(R.layout.progress_loading);
        dialog = alertDialog.create();

        btn_login_submit = (Button) findViewById(R.id.bt_login_submit);
        userNameEditText = (EditText) findViewById(R.id.et_login_userName);
        passwordEditText = findViewById(R.id.et_login_password);
        btn_login_submit.setOnClickListener(onClickListener);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Mixpanel instance keyed by a token from string resources; after a successful login it is
        // used to identify the user and set profile properties.
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.LoginActivity_MIXPANEL_TOKEN));

        passwordEditText.setDrawableClickListener(new DrawableClickListener() {

            @Override
            public void onClick(Position target) {

                switch (target) {

                    // Only taps on the right drawable toggle visibility; taps on any other
                    // position are ignored.
                    case RIGHT:
                        if (passwordHidden) {
                            // Plain text input reveals the password, the cursor is put back at the
                            // end after the type change, and the icon switches to the visible eye.
                            passwordHidden = false;
                            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                            passwordEditText.setSelection(passwordEditText.getText().length());
                            passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_24px, 0);

                        } else {
                            passwordHidden = true;
                            // Adding the password variation masks the text again, and the icon
                            // switches to the crossed-out eye.
                            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            passwordEditText.setSelection(passwordEditText.getText().length());
                            passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_24px, 0);
                        }

                        break;

                    default:
                        break;
                }
            }

        });

        passwordEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // Fires on the Done action, on IME_NULL (such as Enter on a hardware keyboard), or
                // when the action id equals the field's id. Returning false for anything else
                // leaves the event to default handling.
                if (id == R.id.et_login_password || id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard after the login starts, using the token of the
                    // currently focused window.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow opens SSOActivity and finishes this screen instead of doing a plain back;
        // every item still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            Intent intent = new Intent(BackDoorLoginActivity.this, SSOActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Checks run in order: both fields non-empty, password at least 8 characters, then network
     * available; the request is sent only if all three pass. For example, a 6-character password
     * stops at the second check with a toast.
     */
    private void attemptLogin() {

        if (userNameEditText.length() == 0 ||
                passwordEditText.length() == 0) {
            Toast.makeText(BackDoorLoginActivity.this, getString(R.string.LoginActivity_username_pass), Toast.LENGTH_SHORT).show();
        } else if (passwordEditText.length() < 8) {
            Toast.makeText(BackDoorLoginActivity.this, getString(R.string.LoginActivity_pass_less_8_char), Toast.LENGTH_SHORT).show();
        } else if (!CheckNetwork.isNetworkAvailable(BackDoorLoginActivity.this)) {
            Toast.makeText(BackDoorLoginActivity.this, getString(R.string.LoginActivity_no_network), Toast.LENGTH_SHORT).show();
            // Resets the inline progress bar and re-enables the button in case an earlier attempt
            // left them in a busy state.
            findViewById(R.id.pb_login_progressbar).setVisibility(View.INVISIBLE);
            btn_login_submit.setEnabled(true);
        } else
            getLoginData(userNameEditText.getText().toString().trim(),
                    passwordEditText.getText().toString().trim(), false);

    }

    /**
     * Shows the progress dialog and disables submit until a reply arrives; when isAllow is true,
     * user[accept_declaration]=true is added to the form.
     */
    private void getLoginData(String userName, String userPassword, boolean isAllow) {
        dialog.show();
        btn_login_submit.setEnabled(false);
        RequestQueue mRequestQueue = ((ACApplication) getApplication()).getRequestQueue();
        String url = "https://portal.example/login";
        Map<String, String> params = new HashMap<>();
        // Despite its name, this map is passed to the request as headers, not as form fields.
        params.put("Accept", "application/json");
        Map<String, String> postParam = new HashMap<>();
        postParam.put("user[email]", userName);
        postParam.put("user[password]", userPassword);
        // Fixed app identifier sent with every login.
        postParam.put("app_name", "example_app");
        if (isAllow)
            postParam.put("user[accept_declaration]", String.valueOf(true));

        GsonRequest<UserDetails> detailsGsonRequest = new GsonRequest<UserDetails>(Request.Method.POST, url, UserDetails.class, params,
                postParam, new Response.Listener<UserDetails>() {
            @Override
            public void onResponse(final UserDetails response) {
                // Dismisses the spinner only if the activity is alive and the dialog is still up.
                if (!isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // An empty error text means success; any other text is shown in a dialog whose OK
                // re-enables the button.
                if (!response.getError().equalsIgnoreCase("")) {
                    createDialog(response.getError());
                } else {
                    // Makes the token and email available to later requests that take their
                    // headers from RequestHeaders.
                    RequestHeaders.getInstance().setUserHeader(response.getAuthToken(), response.getEmailId());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("login", true);

                    editor.putString("authentication_token", response.getAuthToken());
                    // The user id arrives as a string and is stored as an int; a non-numeric id
                    // makes parseInt throw NumberFormatException.
                    editor.putInt("user_id", Integer.parseInt(response.getUserId()));
                    editor.putString("action_bar_logo_path", response.getCorporate()
                            .getActionBarLogo());
                    editor.putInt("age", response.getAge());
                    editor.putString("gender", response.getGender());
                    // Phone, phone code and corporate name are written only when present, so
                    // values from an earlier session stay in place when the reply omits them.
                    if (response.getPhoneNo() != null) {
                        editor.putString("phone", response.getPhoneNo());
                    }
                    if (response.getPhoneCode() != null) {
                        editor.putString("phone_code", response.getPhoneCode());
                    }

                    if (response.getCorporate().getCorporateName() != null) {
                        editor.putString("corporate_id", response.getCorporate()
                                .getCorporateName());
                    }

                    editor.putString("user_image", response.getUserImage());
                    editor.putString("full_name", response.getUserName());
                    editor.putString("font_corporate_id", response.getCorporate_id());
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so the read of font_corporate_id just below already sees the new
                    // value.
                    editor.apply();

                    // A JSONException while building the analytics properties is only logged and
                    // does not stop the login from continuing.
                    try {
                        mixpanel.getPeople().identify(response.getUserId());
                        JSONObject properties = new JSONObject();
                        properties.put("$name", response.getUserName());
                        properties.put("$email", response.getEmailId());
                        properties.put("Corporate Name", response.getName());
                        properties.put("User id", response.getUserId());
                        mixpanel.getPeople().set(properties);
                    } catch (JSONException e) {
                        Log.e("LoginActivity", getString(R.string.LoginActivity_unable_add_json), e);
                    }

                    // Corporate 1030 gets a preset zone and skips zone selection
                    if (prefs.getString("font_corporate_id", "").equals("1030")) {
                        // Stores preset country, currency and zone coordinates so the next screen
                        // can use them without asking the user.
                        SharedPreferences.Editor editor1 = prefs.edit();
                        editor1.putString("country_isoname", "IN");
                        editor1.putString("country_name", "India");
                        editor1.putString("country_id", "1");
                        editor1.putString("country_phone", "91");
                        editor1.putString("accuracy_radius", "200.0");
                        editor1.putString("currency_unicode", "₹");
                        editor1.putString("user_location", "zone");
                        editor1.putString("zone", "Bangalore");
                        editor1.putString("zone_lat", "12.9279");
                        editor1.putString("zone_long", "77.6271");
                        editor1.putString("targetAddress", "zone");
                        editor1.putString("targetLat", "12.9279");
                        editor1.putString("targetLong", "77.6271");
                        editor1.apply();
                        Intent intent = new Intent(BackDoorLoginActivity.this, BaseActivity.class);
                        // Clearing the task means pressing back on the next screen does not return
                        // to this login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BackDoorLoginActivity.this, ZoneSelection.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a transport failure, the same guarded dismiss runs, a generic toast appears
                // and the button is re-enabled for another try.
                if (!isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), getString(R.string.LoginActivity_login_id_pass),
                        Toast.LENGTH_SHORT).show();
                btn_login_submit.setEnabled(true);
            }
        }) {
            // Delegates to the default Gson parsing without changing the result.
            @Override
            protected Response<UserDetails> parseNetworkResponse(
                    NetworkResponse response) {
                long now = response.networkTimeMs;
                return super.parseNetworkResponse(response);
            }
        };
        // Caching is disabled, so a login reply is never served from the cache.
        detailsGsonRequest.setShouldCache(false);
        mRequestQueue.add(detailsGsonRequest);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the submit button is routed here; clicks on any other view do nothing.
            switch (v.getId()) {
                case R.id.bt_login_submit:
                    attemptLogin();
                    break;
            }
        }
    };

    /**
     * Shows a non-cancelable message; OK hides the inline progress bar and re-enables submit so
     * the user can retry.
     */
    public void createDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(BackDoorLoginActivity.this);
        dialog.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog1, id) -> {
                    dialog1.cancel();
                    findViewById(R.id.pb_login_progressbar).setVisibility(View.INVISIBLE);
                    btn_login_submit.setEnabled(true);
                });

        AlertDialog alert1 = dialog.create();
        alert1.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // The dialog is shown only if the activity is not finishing, since a window cannot be
        // attached to a closing activity.
        if (!isFinishing())
            alert1.show();

    }


}
