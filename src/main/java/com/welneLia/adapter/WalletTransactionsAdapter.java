/*
 * Lists wallet order transactions, one row per WalletOrders entry, showing vendor, local date,
 * status, description, order id, total and cashback. The adapter starts with an empty list, and
 * addData swaps in a whole new list and redraws everything. onBindViewHolder hides each field
 * first and shows it again only when its value is present, so recycled rows never show stale
 * values. getDate turns the server timestamp into the display format after shifting it by the
 * device offset.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.entity.AffiliateTransactions;
import com.welneLia.utils.GMTDeviation;
import com.welneLia.utils.StringOperations;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WalletTransactionsAdapter extends RecyclerView.Adapter<WalletTransactionsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AffiliateTransactions.WalletOrders> mDataSet;

    public WalletTransactionsAdapter(Context ctx) {
        context = ctx;
        mDataSet = new ArrayList<>();
    }


    /**
     * The caller's list is kept by reference, not copied, and every row is rebound after the swap.
     */
    public void addData(ArrayList<AffiliateTransactions.WalletOrders> myDataset) {
        mDataSet = myDataset;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_details_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AffiliateTransactions.WalletOrders order = mDataSet.get(position);

        holder.tvVendor.setVisibility(View.GONE);
        if (order.getVendorName() != null && !order.getVendorName().isEmpty()) {
            holder.tvVendor.setText(order.getVendorName());
            holder.tvVendor.setVisibility(View.VISIBLE);
        }

        holder.tvDate.setVisibility(View.GONE);
        // getDate returns "" when parsing fails, so it runs once as a check and once for the text;
        // an unparsable date keeps the field hidden.
        if (order.getTransactionDate() != null && !order.getTransactionDate().isEmpty() && !getDate(order.getTransactionDate(), "dd-MMM-yyyy hh:mm a").isEmpty()) {
            holder.tvDate.setText(getDate(order.getTransactionDate(), "dd-MMM-yyyy hh:mm a"));
            holder.tvDate.setVisibility(View.VISIBLE);
        }

        holder.tvStatus.setVisibility(View.GONE);
        if (order.getStatus() != null && !order.getStatus().isEmpty()) {
            holder.tvStatus.setText(new StringOperations().capitalizeFirstLetter(order.getStatus()));
            // Status is matched in lower case, so "Pending" and "PENDING" both take the pending
            // style, while the text itself is shown with its first letter capitalised.
            switch (order.getStatus().toLowerCase()) {
                case "pending":
                    holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pending, 0, 0, 0);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_pending_color));
                    break;
                case "approved":
                    holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success, 0, 0, 0);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_register_color));
                    break;
                default:
                    // Zero drawables clear any icon a recycled row carried from a pending or
                    // approved status.
                    holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_login_color));
            }
            holder.tvStatus.setVisibility(View.VISIBLE);
        }

        holder.tvOrderDesc.setVisibility(View.GONE);
        if (order.getOrderDescription() != null && !order.getOrderDescription().isEmpty()) {
            holder.tvOrderDesc.setText(String.format("%s", order.getOrderDescription()));
            holder.tvOrderDesc.setVisibility(View.VISIBLE);
        }


        holder.tvOrderId.setVisibility(View.GONE);
        if (order.getOrderId() != null && !order.getOrderId().isEmpty()) {
            holder.tvOrderId.setText(String.format("Order ID: %s", order.getOrderId()));
            holder.tvOrderId.setVisibility(View.VISIBLE);
        }

        holder.tvPrice.setVisibility(View.GONE);
        // Exactly zero hides the total; otherwise "0.00" always prints two decimals and a leading
        // digit, so 12.5 shows as 12.50 and 0.5 as 0.50, after the currency text and beneath the
        // word Total.
        if (order.getTotalAmount() != 0.0) {
            holder.tvPrice.setText(String.format("Total\n%s%s", order.getCurrencyUnicode(), new DecimalFormat("0.00").format(order.getTotalAmount())));
            holder.tvPrice.setVisibility(View.VISIBLE);
        }

        holder.tvCashBackAmount.setVisibility(View.GONE);
        if (order.getCashbackAmount() != 0.0) {
            holder.tvCashBackAmount.setText(String.format("Cashback\n%s%s", order.getCurrencyUnicode(), new DecimalFormat("0.00").format(order.getCashbackAmount())));
            holder.tvCashBackAmount.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * The offset is added to the parsed time as milliseconds: with an offset of 19,800,000 ms,
     * 10:00:00 becomes 15:30 and prints as 03:30 PM under "hh:mm a". Month names and AM/PM follow
     * the device's default locale.
     */
    public String getDate(String oldDateString, String formatDate) {
        long utcOffset = GMTDeviation.getCurrentTimezoneOffset();
        try {
            // parse reads from the start of the string and ignores trailing text, so fractional
            // seconds or a zone suffix after the seconds are dropped.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(oldDateString);

            date.setTime(date.getTime() + utcOffset); // Add local timezone to the UTC time

            // format the java.util.Date to print in given format
            return new SimpleDateFormat(formatDate).format(date);
        } catch (ParseException e) {
            // On a parse failure the trace is printed and control falls through to the empty
            // result.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each view is looked up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvVendor, tvStatus, tvOrderDesc, tvOrderId, tvPrice, tvDate, tvCashBackAmount;

        public ViewHolder(View v) {
            super(v);
            tvVendor = v.findViewById(R.id.wallet_vendor);
            tvPrice = v.findViewById(R.id.transaction_price);
            tvDate = v.findViewById(R.id.transaction_date);
            tvOrderId = v.findViewById(R.id.transaction_order_id);
            tvStatus = v.findViewById(R.id.transaction_status);
            tvOrderDesc = v.findViewById(R.id.order_desc);
            tvCashBackAmount = v.findViewById(R.id.transaction_cashback_price);
        }

    }

}
