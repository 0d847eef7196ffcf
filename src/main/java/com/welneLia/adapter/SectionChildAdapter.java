/*
 * Binds each DealDetails card from a list held by reference, showing its title, one offer line and
 * its small cover image. The offer line prefers the first offer entry's key and value. It falls
 * back to the summary with HTML stripped, and stays empty when neither exists. A tap stores the
 * deal in the shared GetData instance, then starts DealDetailsActivity with the deal's id, api
 * type and nearbuy flag.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.databinding.SectionChildItemBinding;
import com.welneLia.entity.DealDetails;
import com.welneLia.entity.OfferDetails;
import com.welneLia.model.GetData;

import java.util.ArrayList;

/**
 * A horizontal row of deal cards (logo, name, first offer) in a home or deal-screen section; a tap
 * opens the deal. type: 0 section deals, 1 similar deals, 2 recommended.
 */
public class SectionChildAdapter extends RecyclerView.Adapter<SectionChildAdapter.ViewHolder> {

    protected final Context context;
    private final ArrayList<DealDetails> deals;
    protected final int type;

    public SectionChildAdapter(Context context, ArrayList<DealDetails> deals, int type) {
        this.context = context;
        this.deals = deals;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(SectionChildItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DealDetails deal = deals.get(position);
        holder.binding.businessName.setText(deal.getDealTitle());
        String offer = "";
        if (deal.getOfferList() != null && !deal.getOfferList().isEmpty()) {
            // The first list element is cast to OfferDetails, so the list must hold that type. Key
            // "Flat" with value "20% off" gives "Flat 20% off", and trim removes the space when
            // the value is empty.
            OfferDetails first = (OfferDetails) deal.getOfferList().get(0);
            offer = String.format("%s %s", first.getKey(), first.getValue()).trim();
        } else if (deal.getSummary() != null) {
            // Html.fromHtml turns the summary's markup into plain text. trim then drops
            // surrounding whitespace, such as the newlines a paragraph tag leaves at the end.
            offer = Html.fromHtml(deal.getSummary()).toString().trim();
        }
        holder.binding.businessDiscount.setText(offer);
        holder.binding.dealProgress.setVisibility(android.view.View.GONE);
        if (deal.getDealImages() != null)
            GetData._instance.downloadPicassoImage(holder.binding.catLogo, deal.getDealImages().getCoverSmallImage(), context, R.drawable.place_holder_default);
        holder.itemView.setOnClickListener(v -> {
            // The deal object is stored before the screen starts. expand_groups is passed as the
            // comma-separated string "0,1".
            GetData._instance.setDealDetails(deal);
            Intent intent = new Intent(context, DealDetailsActivity.class);
            intent.putExtra("call_api", true);
            intent.putExtra("deal_id", deal.getId());
            intent.putExtra("api_type", deal.getApiDataType());
            intent.putExtra("expand_groups", "0,1");
            intent.putExtra("is_nearbuy", deal.isNearbuyVendor());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SectionChildItemBinding binding;

        ViewHolder(SectionChildItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
