/*
 * Wraps an inflated filter_header layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child by id, stops at the
 * first one not found, and throws with that id's resource name; otherwise it builds the binding
 * through the private constructor. Every view reference is resolved once, at bind time, and never
 * changes afterwards.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welneLia.R;

/**
 * A view binding class for the layout file {@code filter_header.xml}. The binding
 * class provides direct access to the views in the layout.
 */
public final class FilterHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dealCatDesc;

    @NonNull
    public final TextView dealCatName;

    @NonNull
    public final LinearLayout filterDrop;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final TextView filterText;

    /**
     * Not a child view: bind stores the root itself here, so sortLayout and getRoot() return the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout sortLayout;

    /**
     * Takes views already resolved and null-checked by bind and does no checks of its own, which
     * is why only bind calls it.
     */
    private FilterHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView dealCatDesc,
            @NonNull TextView dealCatName, @NonNull LinearLayout filterDrop,
            @NonNull ImageView filterIcon, @NonNull TextView filterText,
            @NonNull LinearLayout sortLayout) {
        this.rootView = rootView;
        this.dealCatDesc = dealCatDesc;
        this.dealCatName = dealCatName;
        this.filterDrop = filterDrop;
        this.filterIcon = filterIcon;
        this.filterText = filterText;
        this.sortLayout = sortLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params, but attach is always false here so the returned
        // view is the layout root, not the parent; bind needs that root. If attachToParent is
        // true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.filter_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block with id still holding that lookup. For
        // example, if filter_icon is absent, the first three lookups succeed and the thrown
        // message ends in id/filter_icon.
        missingId: {
            id = R.id.deal_cat_desc;
            TextView dealCatDesc = ViewBindings.findChildViewById(rootView, id);
            if (dealCatDesc == null) {
                break missingId;
            }

            id = R.id.deal_cat_name;
            TextView dealCatName = ViewBindings.findChildViewById(rootView, id);
            if (dealCatName == null) {
                break missingId;
            }

            id = R.id.filter_drop;
            LinearLayout filterDrop = ViewBindings.findChildViewById(rootView, id);
            if (filterDrop == null) {
                break missingId;
            }

            id = R.id.filter_icon;
            ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.filter_text;
            TextView filterText = ViewBindings.findChildViewById(rootView, id);
            if (filterText == null) {
                break missingId;
            }

            // The root is cast rather than searched. A root that is not a LinearLayout throws
            // ClassCastException here, and only after all five child lookups have passed.
            LinearLayout sortLayout = (LinearLayout) rootView;

            return new FilterHeaderBinding((LinearLayout) rootView, dealCatDesc, dealCatName,
                    filterDrop, filterIcon, filterText, sortLayout);
        }
        // Reached only through a break. getResourceName turns the recorded id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
