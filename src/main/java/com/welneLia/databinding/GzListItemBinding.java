/*
 * Binds gz_list_item, a LinearLayout row with a game image, title and description, to typed
 * fields. Either inflate overload builds the row and passes its root to bind. bind checks the
 * three ids in order, throws naming the first missing one, and otherwise builds the binding
 * through the private constructor.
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
 * A view binding class for the layout file {@code gz_list_item.xml}. The binding
 * class provides direct access to the views in the layout.
 */
public final class GzListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgGame;

    @NonNull
    public final TextView tvGameDesc;

    @NonNull
    public final TextView tvGameTitle;

    /**
     * Receives only the root and the three views bind has found; it performs no checks.
     */
    private GzListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGame,
            @NonNull TextView tvGameDesc, @NonNull TextView tvGameTitle) {
        this.rootView = rootView;
        this.imgGame = imgGame;
        this.tvGameDesc = tvGameDesc;
        this.tvGameTitle = tvGameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GzListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the row is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GzListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so root is the row's LinearLayout; with attachToParent true it is added
        // afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.gz_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GzListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // img_game is checked first, then tv_game_desc, then tv_game_title. A break leaves id on
        // the failing lookup, and later ids are not checked.
        missingId: {
            id = R.id.img_game;
            ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
            if (imgGame == null) {
                break missingId;
            }

            id = R.id.tv_game_desc;
            TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDesc == null) {
                break missingId;
            }

            id = R.id.tv_game_title;
            TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, only after all
            // three children were found.
            return new GzListItemBinding((LinearLayout) rootView, imgGame, tvGameDesc, tvGameTitle);
        }
        // Example: with tv_game_desc missing, img_game is found, id holds R.id.tv_game_desc, and
        // the message ends in id/tv_game_desc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
