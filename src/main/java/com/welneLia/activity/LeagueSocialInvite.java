/*
 * Collects invite emails into a duplicate-free list and posts them, with the league passcode from
 * the launching intent, as one JSON request, or hands the passcode to a share chooser instead. The
 * emails list backs emailAdapter directly, so addEmail changes the list and then notifies the
 * adapter to redraw. sendInvites reads that list plus the stored user id and auth token from the
 * default SharedPreferences. It reports the outcome through showMessage, which closes the screen
 * on OK only when the server answered success.
 */
package com.welneLia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.application.AppBaseActivity;
import com.welneLia.constant.URLConstant;
import com.welneLia.databinding.InviteEmailsBinding;
import com.welneLia.utils.SetActionBarLogo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invites colleagues to the private leagues chosen in LeaguePrivateList. Shows the league
 * "passcode" and "info" it was opened with, collects emails and posts them with the passcode, or
 * shares the passcode through another app.
 */
public class LeagueSocialInvite extends AppBaseActivity {

    private InviteEmailsBinding binding;
    private SharedPreferences prefs;
    private String passcode;
    /**
     * Backing list of emailAdapter, changed only in addEmail, so it holds only trimmed addresses
     * that matched Patterns.EMAIL_ADDRESS, each at most once.
     */
    private final ArrayList<String> emails = new ArrayList<>();
    private ArrayAdapter<String> emailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        binding = InviteEmailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SetActionBarLogo.setImage(this, binding.toolbar.toolbarTitleImg, binding.toolbar.toolbarTitle);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // getStringExtra gives null when the launching intent has no passcode extra; the same
        // value is reused in the share text and in the invite body.
        passcode = getIntent().getStringExtra("passcode");
        binding.pascode.setText(passcode);
        binding.infoInvite.setText(getIntent().getStringExtra("info"));

        emailAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, emails);
        binding.lbLvInvite.setAdapter(emailAdapter);
        binding.lbBtnAdd.setOnClickListener(v -> addEmail());
        binding.lbBtnInvite.setOnClickListener(v -> sendInvites());
        // Both share buttons open the same generic chooser; neither one targets a particular app.
        binding.btnShareFacebook.setOnClickListener(v -> sharePasscode());
        binding.btnShareTwitter.setOnClickListener(v -> sharePasscode());
    }

    /**
     * Every menu item, including the Up arrow enabled in onCreate, is handled as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    private void addEmail() {
        String email = binding.lbEtEmail.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.lbEtEmail.setError("Enter a valid email");
            return;
        }
        if (!emails.contains(email)) {
            emails.add(email);
            emailAdapter.notifyDataSetChanged();
        }
        binding.lbEtEmail.setText("");
    }

    private void sharePasscode() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Join my league with the passcode " + passcode);
        startActivity(Intent.createChooser(share, "Share passcode"));
    }

    private void sendInvites() {
        // An empty list stops here with a dialog whose OK leaves the user on this screen.
        if (emails.isEmpty()) {
            showMessage("Add at least one email", false);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // The id is sent as a string, so a stored 42 becomes "42"; with no stored id the
            // default 0 is sent as "0".
            body.put("user_id", String.valueOf(prefs.getInt("user_id", 0)));
            body.put("pass_code", passcode);
            body.put("emails", new JSONArray(emails));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabling the invite button while the request is in flight blocks a second submission;
        // both callbacks re-enable it and hide the progress view.
        binding.inviteProgress.setVisibility(View.VISIBLE);
        binding.lbBtnInvite.setEnabled(false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.MULTIPLE_EMAIL_INVITES, body, response -> {
            binding.inviteProgress.setVisibility(View.GONE);
            binding.lbBtnInvite.setEnabled(true);
            // optBoolean yields false when success is absent, so only an explicit true lets OK
            // finish the screen; the server's info text is shown when present, otherwise a message
            // chosen by success.
            boolean success = response.optBoolean("success");
            showMessage(response.optString("info", success ? "Invitations sent" : getString(R.string.default_error)), success);
        }, error -> {
            binding.inviteProgress.setVisibility(View.GONE);
            binding.lbBtnInvite.setEnabled(true);
            showMessage(getString(R.string.default_error), false);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The auth token goes in a custom token header, read from preferences when Volley
                // asks for the headers.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Turns off Volley's response cache for this POST, so each tap reaches the server.
        request.setShouldCache(false);
        ((ACApplication) getApplication()).getRequestQueue().add(request);
    }

    /**
     * After a successful invite OK closes the screen.
     */
    private void showMessage(String message, boolean finishOnOk) {
        // No dialog is built for an activity that is already closing.
        if (isFinishing()) return;
        // The dialog cannot be cancelled, so OK is the only way to dismiss it.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                    if (finishOnOk) finish();
                })
                .show();
    }
}
