package com.welneLia.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.welneLia.R;

/**
 * Puts the corporate's action bar logo (action_bar_logo_path, else the bundled logo) into the
 * toolbar's logo view. Which of logo and title shows is left to the caller.
 */
public class SetActionBarLogo {

    public static void setImage(Context context, ImageView logo, TextView title) {
        if (logo == null) return;
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString("action_bar_logo_path", "");
        if (path == null || path.isEmpty()) {
            logo.setImageResource(R.drawable.action_bar_logo);
        } else {
            Picasso.get().load(path).placeholder(R.drawable.action_bar_logo).error(R.drawable.action_bar_logo).into(logo);
        }
    }
}
