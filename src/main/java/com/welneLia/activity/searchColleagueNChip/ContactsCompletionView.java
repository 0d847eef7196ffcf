package com.welneLia.activity.searchColleagueNChip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;
import com.welneLia.R;
import com.welneLia.utils.chipView.SimpleContact;

/**
 * Colleague picker that shows each chosen colleague as a name chip. Typed text that is not a
 * suggested colleague makes no chip.
 */
public class ContactsCompletionView extends TokenCompleteTextView<SimpleContact> {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(SimpleContact contact) {
        TextView chip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.screens7_contact_chip, (android.view.ViewGroup) getParent(), false);
        chip.setText(contact.getName());
        return chip;
    }

    @Override
    protected SimpleContact defaultObject(String completionText) {
        return null;
    }
}
