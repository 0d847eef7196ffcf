/*
 * Binds each Transactions entry to one two-line row and fills three text views from the item at
 * that position. getView reuses convertView when the list passes one. Otherwise it inflates the
 * same layout the constructor hands to ArrayAdapter, so recycled and new rows have the same view
 * ids.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welneLia.R;
import com.welneLia.entity.Transaction;

import java.util.List;

/**
 * Rows of My Transactions: vendor, what was bought and when, and the amount.
 */
public class MyTransactionsAdapter extends ArrayAdapter<Transaction.Transactions> {

    public MyTransactionsAdapter(Context context, List<Transaction.Transactions> transactions) {
        super(context, R.layout.screens7_two_line_item, transactions);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.screens7_two_line_item, parent, false);
        // The subtitle joins description and creation time with a newline, and trim drops the
        // blank edge. An empty description gives "\n12:30", which trims to "12:30" and leaves no
        // empty first line.
        Transaction.Transactions transaction = getItem(position);
        ((TextView) view.findViewById(R.id.s7_line_title)).setText(transaction.getVendorName());
        ((TextView) view.findViewById(R.id.s7_line_sub)).setText(String.format("%s\n%s", transaction.getDescription(), transaction.getCreatedAt()).trim());
        ((TextView) view.findViewById(R.id.s7_line_right)).setText(transaction.getAmount());
        return view;
    }
}
