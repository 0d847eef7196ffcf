/*
 * Fetches the country list with a Volley GsonRequest on the application's shared queue, and on a
 * usable reply opens a single-choice list built by showCountries. Touches are switched off before
 * the request and back on in both the success and error callbacks, or the screen would stay
 * frozen. The progress bar follows the same pairing, and a null bar is simply skipped.
 */
package com.welneLia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.request.GsonRequest;
import com.welneLia.application.ACApplication;
import com.welneLia.entity.Country;
import com.welneLia.entity.ZoneAllList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the country list and lets the user pick one; its dialling code is written to codeView as
 * "+code". While the list loads, touches are blocked on the dialog the field sits in (or on the
 * activity when there is none) and the progress bar shows.
 */
public class CountryCodeDialog {

    public static void getCountryList(Activity activity, Dialog parentDialog, TextView codeView, ProgressBar progressBar) {
        setTouchable(activity, parentDialog, false);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = ((ACApplication) activity.getApplication()).getRequestQueue();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        GsonRequest<ZoneAllList> request = new GsonRequest<>(Request.Method.GET, "https://rewards-app.example/api/v1/countries", ZoneAllList.class,
                headers, new HashMap<>(), response -> {
            setTouchable(activity, parentDialog, true);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            // Nothing is shown, not even a message, when the reply reports failure, the list is
            // null or empty, or the activity is finishing.
            if (response.isSuccess() && response.getCountryArrayList() != null
                    && response.getCountryArrayList().size() > 0 && !activity.isFinishing()) {
                showCountries(activity, response.getCountryArrayList(), codeView);
            }
        }, error -> {
            setTouchable(activity, parentDialog, true);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        });
        // Caching is off, so every call fetches the list afresh.
        request.setShouldCache(false);
        queue.add(request);
    }

    private static void showCountries(Activity activity, ArrayList<Country> countries, TextView codeView) {
        String[] labels = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            // Labels keep the list order, so the index passed to the click listener picks the same
            // Country. For example, a country with code 44 is shown as its name followed by (+44).
            labels[i] = String.format("%s(+%s)", countries.get(i).getName(), countries.get(i).getCountryPhoneCode());
        }
        new AlertDialog.Builder(activity)
                .setTitle("Select a Country")
                .setSingleChoiceItems(labels, -1, (dialog, which) -> {
                    codeView.setText(String.format("+%s", countries.get(which).getCountryPhoneCode()));
                    dialog.dismiss();
                })
                .show();
    }

    private static void setTouchable(Activity activity, Dialog parentDialog, boolean touchable) {
        // A dialog's own window is toggled when it has one, because flags on the activity window
        // would not stop touches on a dialog window above it. Otherwise the activity window is
        // toggled through WindowsFlag.
        if (parentDialog != null && parentDialog.getWindow() != null) {
            if (touchable) parentDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            else parentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else if (touchable) {
            WindowsFlag.clearWindowUnTouchable(activity);
        } else {
            WindowsFlag.setWindowUnTouchable(activity);
        }
    }
}
