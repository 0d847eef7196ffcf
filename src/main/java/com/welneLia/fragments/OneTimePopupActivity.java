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
    private boolean reported;

    public static OneTimePopupActivity getInstance(String popupImage, String flagName, Boolean event, int position, PopupClickListener listener) {
        OneTimePopupActivity popup = new OneTimePopupActivity();
        popup.popupImage = popupImage;
        popup.flagName = flagName;
        popup.event = event != null && event;
        popup.position = position;
        popup.listener = listener;
        return popup;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens7_one_time_popup, container, false);
        ImageView image = view.findViewById(R.id.s7_popup_image);
        GetData._instance.downloadPicassoImage(image, popupImage, requireContext(), R.drawable.place_holder_default);
        image.setOnClickListener(v -> {
            reported = true;
            dismiss();
            if (listener != null) listener.onOnetTimePopupClicked(flagName, event, position);
        });
        view.findViewById(R.id.s7_popup_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!reported && listener != null) {
            reported = true;
            listener.onPopupDismissed(position);
        }
    }
}
