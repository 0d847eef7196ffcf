/*
 * Binds the fragment_lucky_wheel_bottom_sheet layout to typed fields for a prize logo, a prize
 * code text, a voucher text and two image views. Inflation goes through one of the inflate
 * overloads, which hand the new root to bind; bind can also be called on a view tree inflated
 * elsewhere. It checks five child ids in turn and throws, naming the first id it cannot find,
 * before creating the binding through the private constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.welneLia.R;

/**
 * A view binding class for the layout file {@code fragment_lucky_wheel_bottom_sheet.xml}. The binding
 * class provides direct access to the views in the layout.
 */
public final class FragmentLuckyWheelBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView copyPrizeCode;

    @NonNull
    public final ImageView crossPrize;

    @NonNull
    public final TextView prizeCode;

    @NonNull
    public final ShapeableImageView prizeLogo;

    @NonNull
    public final TextView voucherText;

    /**
     * Receives only views that bind has already found and checked, so it does no checks of its
     * own.
     */
    private FragmentLuckyWheelBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView copyPrizeCode, @NonNull ImageView crossPrize,
            @NonNull TextView prizeCode, @NonNull ShapeableImageView prizeLogo,
            @NonNull TextView voucherText) {
        this.rootView = rootView;
        this.copyPrizeCode = copyPrizeCode;
        this.crossPrize = crossPrize;
        this.prizeCode = prizeCode;
        this.prizeLogo = prizeLogo;
        this.voucherText = voucherText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLuckyWheelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLuckyWheelBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so root is the inflated LinearLayout. With attachToParent
        // true, the root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_lucky_wheel_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLuckyWheelBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Ids are checked in the order copyPrizeCode, crossPrize, prizeCode, prizeLogo,
        // voucher_text. The first null breaks out with id still set to that lookup.
        missingId: {
            id = R.id.copyPrizeCode;
            ImageView copyPrizeCode = ViewBindings.findChildViewById(rootView, id);
            if (copyPrizeCode == null) {
                break missingId;
            }

            id = R.id.crossPrize;
            ImageView crossPrize = ViewBindings.findChildViewById(rootView, id);
            if (crossPrize == null) {
                break missingId;
            }

            id = R.id.prizeCode;
            TextView prizeCode = ViewBindings.findChildViewById(rootView, id);
            if (prizeCode == null) {
                break missingId;
            }

            id = R.id.prizeLogo;
            // The generic lookup is checked against ShapeableImageView at this assignment, so a
            // prizeLogo view of another class throws ClassCastException here.
            ShapeableImageView prizeLogo = ViewBindings.findChildViewById(rootView, id);
            if (prizeLogo == null) {
                break missingId;
            }

            id = R.id.voucher_text;
            TextView voucherText = ViewBindings.findChildViewById(rootView, id);
            if (voucherText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, only after all
            // five children have been found.
            return new FragmentLuckyWheelBottomSheetBinding((LinearLayout) rootView, copyPrizeCode,
                    crossPrize, prizeCode, prizeLogo, voucherText);
        }
        // Example: if crossPrize is missing, copyPrizeCode was found, id holds R.id.crossPrize,
        // and the message ends in id/crossPrize.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
