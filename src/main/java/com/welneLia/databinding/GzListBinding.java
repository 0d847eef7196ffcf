/*
 * Binds the gz_list layout to typed fields. The layout is a RelativeLayout with a Toolbar, a title
 * text and image, wallet and leaderboard images, a RecyclerView, a shimmer container, two progress
 * bars and an error text. The inflate overloads create the tree and pass its root to bind. bind
 * resolves ten ids in a fixed order, throws on the first missing one with its resource name, and
 * otherwise constructs the binding. The toolbar is taken as a Toolbar view directly, and its title
 * text and image are found as separate ids from the same root.
 */
package com.welneLia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneLia.R;

/**
 * A view binding class for the layout file {@code gz_list.xml}. The binding
 * class provides direct access to the views in the layout.
 */
public final class GzListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView errorGame;

    @NonNull
    public final ImageView leaderboardImage;

    @NonNull
    public final ProgressBar redeemProgressbar;

    @NonNull
    public final RecyclerView rvGame;

    @NonNull
    public final ProgressBar searchProgressbar;

    /**
     * Typed to the shimmer library's ShimmerFrameLayout, so the view with id
     * shimmer_view_container must be that class or its assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    /**
     * A plain androidx Toolbar view, not a nested binding. toolbarTitle and toolbarTitleImg are
     * searched for from the root, not from this toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ImageView toolbarTitleImg;

    @NonNull
    public final ImageView walletImage;

    /**
     * Receives only views bind has found and checked; it stores them unchanged.
     */
    private GzListBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorGame,
            @NonNull ImageView leaderboardImage, @NonNull ProgressBar redeemProgressbar,
            @NonNull RecyclerView rvGame, @NonNull ProgressBar searchProgressbar,
            @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull ImageView toolbarTitleImg,
            @NonNull ImageView walletImage) {
        this.rootView = rootView;
        this.errorGame = errorGame;
        this.leaderboardImage = leaderboardImage;
        this.redeemProgressbar = redeemProgressbar;
        this.rvGame = rvGame;
        this.searchProgressbar = searchProgressbar;
        this.shimmerViewContainer = shimmerViewContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleImg = toolbarTitleImg;
        this.walletImage = walletImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GzListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root stays unattached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GzListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so root is the RelativeLayout that bind casts; with attachToParent true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.gz_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GzListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each step sets id before its lookup, so a break on null leaves id naming the view that
        // was not found. Later views are then not checked.
        missingId: {
            id = R.id.error_game;
            TextView errorGame = ViewBindings.findChildViewById(rootView, id);
            if (errorGame == null) {
                break missingId;
            }

            id = R.id.leaderboard_image;
            ImageView leaderboardImage = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardImage == null) {
                break missingId;
            }

            id = R.id.redeem_progressbar;
            ProgressBar redeemProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (redeemProgressbar == null) {
                break missingId;
            }

            id = R.id.rv_game;
            // Resolved like any other child; the binding sets up no adapter or layout manager on
            // it.
            RecyclerView rvGame = ViewBindings.findChildViewById(rootView, id);
            if (rvGame == null) {
                break missingId;
            }

            id = R.id.search_progressbar;
            ProgressBar searchProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (searchProgressbar == null) {
                break missingId;
            }

            id = R.id.shimmer_view_container;
            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Declared as androidx.appcompat.widget.Toolbar, so a view of another class under this
            // id fails the cast at this assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_title_img;
            ImageView toolbarTitleImg = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleImg == null) {
                break missingId;
            }

            id = R.id.wallet_image;
            ImageView walletImage = ViewBindings.findChildViewById(rootView, id);
            if (walletImage == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all ten lookups succeed; another root
            // type throws ClassCastException here.
            return new GzListBinding((RelativeLayout) rootView, errorGame, leaderboardImage,
                    redeemProgressbar, rvGame, searchProgressbar, shimmerViewContainer, toolbar,
                    toolbarTitle, toolbarTitleImg, walletImage);
        }
        // Example: if rv_game is absent, the three lookups before it pass, id holds R.id.rv_game,
        // and the message ends in id/rv_game.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
