/*
 * Renders the contact suggestions of a token-autocomplete field and decides which contacts match
 * the typed text. getView reuses or inflates a row and fills in name, email, designation and icon,
 * hiding each text field whose value is null or empty. keepObject is the matching rule that the
 * FilteredArrayAdapter base uses when filtering the contact list.
 */
package com.welneLia.adapter.ChipAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.welneLia.R;
import com.welneLia.model.GetData;
import com.welneLia.utils.chipView.SimpleContact;

import java.util.ArrayList;

public class FilterChipAdapter extends FilteredArrayAdapter<SimpleContact> {

    private ArrayList<SimpleContact> contactList;

    public FilterChipAdapter(Context context, int resource, ArrayList<SimpleContact> people) {
        super(context, resource, people);
        contactList = people;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view; a reused view still holds the
        // previous contact's values, which is why every branch below sets visibility both ways.
        if (convertView == null) {
            LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = l.inflate(R.layout.chip_item_contact, parent, false);
        }

        SimpleContact p = getItem(position);
        if (p != null) {
            TextView name = convertView.findViewById(R.id.name);
            TextView employee = convertView.findViewById(R.id.employee_id);
            TextView email = convertView.findViewById(R.id.email);
            TextView designation = convertView.findViewById(R.id.designation);
            if (p != null && p.getName()!=null && !p.getName().isEmpty()) {
                name.setVisibility(View.VISIBLE);
                name.setText(p.getName());
            } else
                name.setVisibility(View.GONE);
            if (p.getEmail()!=null && !p.getEmail().isEmpty()) {
                email.setVisibility(View.VISIBLE);
                email.setText(String.format("Email: %s", p.getEmail()));
            } else
                email.setVisibility(View.GONE);
            if (p.getDesignation()!=null && !p.getDesignation().isEmpty()) {
                designation.setVisibility(View.VISIBLE);
                designation.setText(String.format("Designation: %s", p.getDesignation()));
            } else
                designation.setVisibility(View.GONE);
            CircularImageView icon = convertView.findViewById(R.id.icon);
            // A non-empty icon value goes to the shared GetData instance with the placeholder and
            // a 40 by 40 size; an empty one shows the placeholder directly, so a recycled row
            // never keeps another contact's picture.
            if (p.getUserIcon() != null && !p.getUserIcon().isEmpty()) {
                GetData._instance.downloadSectionImages(icon, p.getUserIcon(), R.drawable.profile_place_holder, getContext(), 40, 40);

            } else
                icon.setImageResource(R.drawable.profile_place_holder);
        }

        return convertView;
    }

    @Override
    protected boolean keepObject(SimpleContact obj, String mask) {
        // Case-insensitive prefix match on name or email: mask "Jo" keeps the name "John", or an
        // email starting with "jo", but "ohn" matches neither.
        mask = mask.toLowerCase();
        return obj.getName().toLowerCase().startsWith(mask) || obj.getEmail().toLowerCase().startsWith(mask);
    }
}
