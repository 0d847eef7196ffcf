package com.welneLia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welneLia.R;
import com.welneLia.entity.BookingDetails;

import java.util.ArrayList;

/**
 * Rows of My Bookings: vendor, booking date and status.
 */
public class MyBookingsAdapter extends ArrayAdapter<BookingDetails> {

    public MyBookingsAdapter(Context context, ArrayList<BookingDetails> bookings) {
        super(context, R.layout.screens7_two_line_item, bookings);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.screens7_two_line_item, parent, false);
        BookingDetails booking = getItem(position);
        ((TextView) view.findViewById(R.id.s7_line_title)).setText(booking.getVendorName());
        ((TextView) view.findViewById(R.id.s7_line_sub)).setText(booking.getBookingDate());
        ((TextView) view.findViewById(R.id.s7_line_right)).setText(booking.getStatus());
        return view;
    }
}
