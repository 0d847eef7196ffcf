/*
 * Inflates the invite screen and wires its share button to the system chooser. It then fetches the
 * invited count once per view creation. The count comes from a GET to URLConstant.INVITED_COUNT
 * with the stored user id and authentication token, and only a successful reply changes the label.
 */
package com.welneLia.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * The home screen's invite tab: how many colleagues the user has invited (user_invited_count) and
 * a share button with the app link.
 */
public class InviteAndEarnFragment extends Fragment {

    public static InviteAndEarnFragment getInstance() {
        return new InviteAndEarnFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens7_invite_earn, container, false);
        view.findViewById(R.id.s7_invite_share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text fills s7_invite_message with the app name and a store link built
            // from this app's package name.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.s7_invite_message, getString(R.string.app_name),
                    "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName()));
            startActivity(Intent.createChooser(share, getString(R.string.s7_invite_share)));
        });
        loadInvitedCount(view.findViewById(R.id.s7_invite_count));
        return view;
    }

    private void loadInvitedCount(TextView tvCount) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // A missing stored user_id sends user_id=0.
        String url = URLConstant.INVITED_COUNT + "?user_id=" + prefs.getInt("user_id", 0);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // The reply can arrive after the fragment is detached; getString would then throw, so
            // isAdded guards it. A false success flag, or any error, leaves the label as the
            // layout set it.
            if (isAdded() && response.optBoolean("success"))
                tvCount.setText(getString(R.string.s7_invited_count, response.optInt("count")));
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token travels as a "token" header; if none is stored, the header is sent
                // empty.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is off, so each visit asks the server again instead of showing an old count.
        request.setShouldCache(false);
        ((ACApplication) requireActivity().getApplication()).getRequestQueue().add(request);
    }
}
