/*
 * Shows a list of wallets with name, two-decimal balance and an arrow, and opens a redeem screen
 * when a row is tapped. The list is held by reference and changed in place through update and
 * remove, each followed by the matching RecyclerView notification so only that row redraws. Taps
 * do nothing for wallets with isHideDeals set. The row titled "Wallet Balance" opens
 * RedeemCategory when GetData's sections list has entries; every other tap opens RedeemActivity
 * with default section and sort extras.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.RedeemActivity;
import com.welneLia.activity.RedeemCategory;
import com.welneLia.entity.WalletUI;
import com.welneLia.model.GetData;
import com.welneLia.utils.TwoDecimal;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<com.welneLia.adapter.WalletAdapter.WalletViewHolder> {

    private Context context;
    private ArrayList<WalletUI> walletItems;

    /**
     * Position must be within 0 to size minus 1; set replaces the element, so the item count stays
     * the same.
     */
    public void update(int position, WalletUI data) {
        walletItems.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Removes the first element equal to data and notifies with that same index, so the removal
     * animation targets the row that went away.
     */
    public void remove(WalletUI data) {
        int position = walletItems.indexOf(data);
        walletItems.remove(position);
        notifyItemRemoved(position);
    }

    public WalletAdapter(ArrayList<WalletUI> wallets, Context context) {
        this.walletItems = wallets;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return walletItems.size();
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_items, parent, false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {

        final int pos = position;
        WalletUI walletUI = walletItems.get(pos);
        holder.walletName.setText(String.format("%s", walletUI.walletName));
        holder.walletBalance.setText(TwoDecimal.convert(walletUI.walletAmount));
        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without the arrow
        // keep the same layout.
        if (walletUI.isHideDeals)
            holder.rightArrow.setVisibility(View.INVISIBLE);
        else
            holder.rightArrow.setVisibility(View.VISIBLE);

        // The listener is set on every bind, replacing the one a recycled view carried, and it
        // captures this bind's walletUI.
        holder.itemView.setOnClickListener(v -> {
            if (!walletUI.isHideDeals)
                if (holder.walletName.getText().toString().equals("Wallet Balance")) {
                    if (GetData._instance.getSectionsList() != null && GetData._instance.getSectionsList().size() > 0) {
                        Intent intent = new Intent(context, RedeemCategory.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, RedeemActivity.class);
                        // An amount of exactly -1.0 leaves the wallet_balance extra out, so the
                        // receiving activity gets no balance at all.
                        if (walletUI.walletAmount != -1.0)
                            intent.putExtra("wallet_balance", walletUI.walletAmount);
                        intent.putExtra("section_id", "");
                        intent.putExtra("section_name", "");
                        intent.putExtra("deal_type", 0);
                        intent.putExtra("sortBy", "Popularity");
                        context.startActivity(intent);
                    }
                } else {
                    // Any other wallet also sends its id, a wallet_clicked flag and its displayed
                    // name along with the same defaults.
                    Intent intent = new Intent(context, RedeemActivity.class);
                    if (walletUI.walletAmount != -1.0)
                        intent.putExtra("wallet_balance", walletUI.walletAmount);
                    intent.putExtra("section_id", "");
                    intent.putExtra("section_name", "");
                    intent.putExtra("deal_type", 0);
                    intent.putExtra("sortBy", "Popularity");
                    intent.putExtra("wallet_id", walletUI.getId());
                    intent.putExtra("wallet_clicked", true);
                    intent.putExtra("wallet_name", holder.walletName.getText().toString());

                    context.startActivity(intent);
                }
        });
    }

    class WalletViewHolder extends RecyclerView.ViewHolder {
        TextView walletName, walletBalance;
        ImageView rightArrow;

        public WalletViewHolder(View v) {
            super(v);
            walletName = v.findViewById(R.id.wallet_text);
            walletBalance = v.findViewById(R.id.wallet_value);
            rightArrow = v.findViewById(R.id.image_right_arrow);
        }

    }
}
