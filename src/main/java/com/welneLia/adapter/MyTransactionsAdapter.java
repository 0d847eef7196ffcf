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
 * Rows of My Transactions: what was bought, its order and date, and the amount paid.
 */
public class MyTransactionsAdapter extends ArrayAdapter<Transaction.TransactionData> {

    public MyTransactionsAdapter(Context context, List<Transaction.TransactionData> transactions) {
        super(context, R.layout.screens7_two_line_item, transactions);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.screens7_two_line_item, parent, false);
        Transaction.TransactionData transaction = getItem(position);
        ((TextView) view.findViewById(R.id.s7_line_title)).setText(transaction.getVendorName());
        ((TextView) view.findViewById(R.id.s7_line_sub)).setText(String.format("%s  %s", transaction.getOrderId(), transaction.getCreatedAt()).trim());
        ((TextView) view.findViewById(R.id.s7_line_right)).setText(transaction.getAmount());
        return view;
    }
}
