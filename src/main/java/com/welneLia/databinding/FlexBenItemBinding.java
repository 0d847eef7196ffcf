/*
 * Binds the flex_ben_item layout, whose root is a MaterialCardView, to typed fields for its image,
 * its texts and a points row. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves nine children by id in a fixed order and aborts on the first missing one with an
 * exception that names it. The root doubles as the cvFlex field, so the card and its contents are
 * reached through the same binding object. All fields are final and set once in the private
 * constructor.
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

import com.google.android.material.card.MaterialCardView;
import com.welneLia.R;

/**
 * A view binding class for the layout file {@code flex_ben_item.xml}. The binding
 * class provides direct access to the views in the layout.
 */
public final class FlexBenItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView btnGiveUpPoint;

    /**
     * The same object as getRoot(): bind assigns the root card itself, not a child view.
     */
    @NonNull
    public final MaterialCardView cvFlex;

    @NonNull
    public final ImageView flexBenImage;

    @NonNull
    public final LinearLayout llWillEarnPoint;

    @NonNull
    public final TextView tvDealDesc;

    @NonNull
    public final TextView tvDealName;

    @NonNull
    public final TextView tvEntityLeft;

    @NonNull
    public final TextView tvHowManyLeaves;

    @NonNull
    public final TextView tvPts;

    @NonNull
    public final TextView tvSelectDays;

    /**
     * Receives only views that bind has already found or cast, so it performs no validation
     * itself.
     */
    private FlexBenItemBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView btnGiveUpPoint, @NonNull MaterialCardView cvFlex,
            @NonNull ImageView flexBenImage, @NonNull LinearLayout llWillEarnPoint,
            @NonNull TextView tvDealDesc, @NonNull TextView tvDealName,
            @NonNull TextView tvEntityLeft, @NonNull TextView tvHowManyLeaves,
            @NonNull TextView tvPts, @NonNull TextView tvSelectDays) {
        this.rootView = rootView;
        this.btnGiveUpPoint = btnGiveUpPoint;
        this.cvFlex = cvFlex;
        this.flexBenImage = flexBenImage;
        this.llWillEarnPoint = llWillEarnPoint;
        this.tvDealDesc = tvDealDesc;
        this.tvDealName = tvDealName;
        this.tvEntityLeft = tvEntityLeft;
        this.tvHowManyLeaves = tvHowManyLeaves;
        this.tvPts = tvPts;
        this.tvSelectDays = tvSelectDays;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlexBenItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the card gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlexBenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the returned view is the card root. Attaching happens below,
        // and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.flex_ben_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexBenItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in declaration order and stop at the first null, when id still names that
        // lookup. Only one missing view is reported per call, even when several are absent.
        missingId: {
            id = R.id.btn_give_up_point;
            TextView btnGiveUpPoint = ViewBindings.findChildViewById(rootView, id);
            if (btnGiveUpPoint == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a MaterialCardView throws
            // ClassCastException here, after btn_give_up_point is found but before flex_ben_image
            // is checked.
            MaterialCardView cvFlex = (MaterialCardView) rootView;

            id = R.id.flex_ben_image;
            ImageView flexBenImage = ViewBindings.findChildViewById(rootView, id);
            if (flexBenImage == null) {
                break missingId;
            }

            id = R.id.ll_will_earn_point;
            LinearLayout llWillEarnPoint = ViewBindings.findChildViewById(rootView, id);
            if (llWillEarnPoint == null) {
                break missingId;
            }

            id = R.id.tv_deal_desc;
            TextView tvDealDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDealDesc == null) {
                break missingId;
            }

            id = R.id.tv_deal_name;
            TextView tvDealName = ViewBindings.findChildViewById(rootView, id);
            if (tvDealName == null) {
                break missingId;
            }

            id = R.id.tv_entity_left;
            TextView tvEntityLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvEntityLeft == null) {
                break missingId;
            }

            id = R.id.tv_how_many_leaves;
            TextView tvHowManyLeaves = ViewBindings.findChildViewById(rootView, id);
            if (tvHowManyLeaves == null) {
                break missingId;
            }

            id = R.id.tv_pts;
            TextView tvPts = ViewBindings.findChildViewById(rootView, id);
            if (tvPts == null) {
                break missingId;
            }

            id = R.id.tv_select_days;
            TextView tvSelectDays = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDays == null) {
                break missingId;
            }

            // The root is cast again for the rootView field; the cast above has already succeeded
            // by this point.
            return new FlexBenItemBinding((MaterialCardView) rootView, btnGiveUpPoint, cvFlex,
                    flexBenImage, llWillEarnPoint, tvDealDesc, tvDealName, tvEntityLeft,
                    tvHowManyLeaves, tvPts, tvSelectDays);
        }
        // Example: if tv_pts is absent, the seven checks before it pass, id holds R.id.tv_pts, and
        // the message ends in id/tv_pts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
