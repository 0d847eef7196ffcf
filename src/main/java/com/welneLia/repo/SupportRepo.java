/*
 * Sends a support request for a deal to the help endpoint and shows the server's reply in a
 * dialog. A progress bar is shown first. The token and user id are read from shared preferences,
 * and the request is a form POST whose response is parsed into UserIssuesResponse. On success the
 * reply's info text is shown with clickable links in a dialog that only OK can close. On error a
 * default error dialog appears instead. Both listeners first check that the activity is not
 * finishing.
 */
package com.welneLia.repo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.UserIssuesResponse;
import com.welneLia.utils.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class SupportRepo {
    public static void sendCustomerIssues(Context context, String dealTitle,
                                          String customer_phone, ProgressBar custom_issues_progress) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String url = "https://rewards.example/api/v1/user_help";
        // The bar is hidden only inside the listeners, and only while the activity is still alive.
        custom_issues_progress.setVisibility(View.VISIBLE);
        RequestQueue requestQueue = ((ACApplication) ((Activity) context).getApplication()).getRequestQueue();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // If no token is stored, an empty string is sent.
        headers.put("token", prefs.getString("authentication_token", ""));

        Map<String, String> params = new HashMap<>();
        // The stored int is sent as text; for example, 42 becomes "42", and a user with no stored
        // id is sent as "0".
        params.put("user_id", prefs.getInt("user_id", 0) + "");
        params.put("vendor_name", dealTitle);
        params.put("phone_number", customer_phone);
        GsonRequest request = new GsonRequest<UserIssuesResponse>(Request.Method.POST, url, UserIssuesResponse.class, headers, params,
                response -> {
                    // Skips all UI work once the activity is finishing, so no dialog is attached
                    // to a window that is going away.
                    if (!((Activity) context).isFinishing()) {
                        custom_issues_progress.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        TextView textView = new TextView(context);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(10, 5, 10, 5);
                        SpannableString s = new SpannableString(response.getInfo());
                        // Linkify.ALL turns web addresses, email addresses, phone numbers and map
                        // addresses in the text into links. The movement method set below makes
                        // them respond to taps.
                        Linkify.addLinks(s, Linkify.ALL);
                        textView.setText(s);
                        textView.setLinkTextColor(ContextCompat.getColor(context, R.color.app_bg_color_blue));
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        builder.setView(textView);
                        // The dialog cannot be dismissed by back or an outside touch; only the OK
                        // button closes it.
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                        AlertDialog alert = builder.create();
                        // The animation style is set on the created dialog's window before show so
                        // it applies to the opening animation.
                        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                        alert.show();
                    }
                },
                error -> {
                    if (!((Activity) context).isFinishing()) {
                        custom_issues_progress.setVisibility(View.GONE);
                        MessageDialog.createDialog(context,
                                context.getString(R.string.default_error), false);
                    }
                });
        request.setShouldCache(false);
        requestQueue.add(request);
    }
}
