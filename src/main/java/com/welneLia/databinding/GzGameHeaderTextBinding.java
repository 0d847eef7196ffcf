/*
 * Binds gz_game_header_text, a layout whose root is a single TextView, so the header text and the
 * root are one view.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welneLia.R;

/**
 * A view binding class for the layout file {@code gz_game_header_text.xml}. The binding
 * class provides direct access to the views in the layout.
 */
public final class GzGameHeaderTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvHeader;

    private GzGameHeaderTextBinding(@NonNull TextView rootView, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static GzGameHeaderTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GzGameHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so root is the TextView itself; a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.gz_game_header_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GzGameHeaderTextBinding bind(@NonNull View rootView) {
        // There are no child lookups that could fail, so a null root is the only case checked; it
        // is rejected with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the header. A root of any other type throws ClassCastException here;
        // otherwise tvHeader and getRoot() return the same object.
        TextView tvHeader = (TextView) rootView;

        return new GzGameHeaderTextBinding((TextView) rootView, tvHeader);
    }
}
