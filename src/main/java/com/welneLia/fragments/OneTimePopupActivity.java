/*
 * Shows a one-time image popup as a dialog. The image, flag, event flag and list position travel
 * in arguments; the listener is held on the instance field. Tapping the image reports a click,
 * while the close button, back or an outside tap end in onDismiss and report a dismiss. The
 * reported flag makes sure only one of the two callbacks fires per popup.
 */
package com.welneLia.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.welneLia.R;
import com.welneLia.model.GetData;

/**
 * A one-time banner shown over home. Tapping the image reports its flag (and whether it opens an
 * event screen); closing it reports a dismiss. Either way the listener is told once.
 */
public class OneTimePopupActivity extends DialogFragment {

    public interface PopupClickListener {
        void onOnetTimePopupClicked(String flagName, boolean isEvent, int currentPos);

        void onPopupDismissed(int currentPos);
    }

    private String popupImage, flagName;
    private boolean event;
    private int position;
    private PopupClickListener listener;
    /**
     * Set before any report, so a click followed by the dialog's own dismissal does not also
     * report a dismiss.
     */
    private boolean reported;

    private static final String ARG_IMAGE = "popup_image";
    private static final String ARG_FLAG = "popup_flag";
    private static final String ARG_EVENT = "popup_event";
    private static final String ARG_POSITION = "popup_position";

    /**
     * A null event counts as false; the listener is not put in the Bundle, so only this instance
     * field holds it.
     */
    public static OneTimePopupActivity getInstance(String popupImage, String flagName, Boolean event, int position, PopupClickListener listener) {
        OneTimePopupActivity popup = new OneTimePopupActivity();
        popup.listener = listener;
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE, popupImage);
        args.putString(ARG_FLAG, flagName);
        args.putBoolean(ARG_EVENT, event != null && event);
        args.putInt(ARG_POSITION, position);
        popup.setArguments(args);
        return popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        popupImage = args.getString(ARG_IMAGE);
        flagName = args.getString(ARG_FLAG);
        event = args.getBoolean(ARG_EVENT);
        position = args.getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens7_one_time_popup, container, false);
        ImageView image = view.findViewById(R.id.s7_popup_image);
        // The placeholder shows until the picture loads, or stays if the load fails.
        GetData._instance.downloadPicassoImage(image, popupImage, requireContext(), R.drawable.place_holder_default);
        image.setOnClickListener(v -> {
            // This must be set before dismiss(); otherwise onDismiss could report a dismiss in
            // addition to the click.
            reported = true;
            dismiss();
            if (listener != null) listener.onOnetTimePopupClicked(flagName, event, position);
        });
        // Only dismisses; the dismiss report comes from onDismiss, which also covers back presses
        // and outside taps.
        view.findViewById(R.id.s7_popup_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Skipped after a click, and the flag stops a second dismissal from reporting twice.
        if (!reported && listener != null) {
            reported = true;
            listener.onPopupDismissed(position);
        }
    }
}
