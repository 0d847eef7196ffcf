/*
 * Shows the home screen's section tiles, one per Sections entry, each with a name and an icon
 * chosen by the section's customized type. Type 0 tiles pass a remote icon address to
 * GetData._instance, while types 1 to 6 use bundled drawables. A tap goes to the callback set
 * through setCallback, except type 4, which opens MyFavouriteDeals. With no callback set, no tap
 * does anything.
 */
package com.welneLia.adapter.RedeemAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.MyFavouriteDeals;
import com.welneLia.entity.Sections;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.model.GetData;

import java.util.ArrayList;

public class RedeemRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the caller; adapter positions index straight into it.
     */
    private ArrayList<Sections> data;
    public Context context;
    private SectionDealCallBack callback;

    /**
     * The constructor is package-private, so only this package can create it, as RedeemHomeAdapter
     * does.
     */
    RedeemRVAdapter(Context ctx, ArrayList<Sections> secData){
        context = ctx;
        data = secData;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_screen_sections, parent, false);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        VHItem vhItem = (VHItem) viewHolder;
        vhItem.cardSection1.setVisibility(View.VISIBLE);

        // 0 is a customized section with a remote icon, the others are built-in sections
        switch (data.get(position).getCustomizedType()) {
            case 0:
                // Passes the getNewSectionIcon address at 120 by 120 with a square placeholder.
                // Types outside 0 to 6 set no image, so a recycled holder can keep an earlier
                // icon.
                GetData._instance.downloadCategoryPicassoImage(vhItem.sectionImage, data.get(position).getNewSectionIcon(),
                        context, R.drawable.square_place_holder,120,120);
                break;
            case 1:
                vhItem.sectionImage.setImageResource(R.drawable.hotel_storm);
                break;
            case 2:
                vhItem.sectionImage.setImageResource(R.drawable.book_cab_section);
                break;
            case 3:
                vhItem.sectionImage.setImageResource(R.drawable.home_services_square);
                break;
            case 4:
                vhItem.sectionImage.setImageResource(R.drawable.fav_section);
                break;
            case 5:
                vhItem.sectionImage.setImageResource(R.drawable.all_square);
                break;
            case 6:
                vhItem.sectionImage.setImageResource(R.drawable.product_shooping);
                break;
        }
        vhItem.tv1.setText(data.get(position).getName());

        // Type 0 sends the tile text, getSectionIndexPosition() + 5 and the section id, then hands
        // its sub-sections to GetData._instance; the second custom section (index 1) sends 6. Type
        // 5 sends 0 and type 6 sends -1. Types 1 to 3 do nothing on tap.
        vhItem.cardSection1.setOnClickListener(view -> {
            if (callback != null) {
                switch (data.get(position).getCustomizedType()) {
                    case 0:
                        callback.sectionClicked(vhItem.tv1.getText().toString(), data.get(position).getSectionIndexPosition() + 5, data.get(position).getId(), false);
                        GetData._instance.setSubSectionsList(data.get(position).getSubSectionList());
                        break;
                    case 5:
                        callback.sectionClicked("", 0, "", false);
                        break;
                    case 4:
                        Intent intentCart = new Intent(context, MyFavouriteDeals.class);
                        context.startActivity(intentCart);
                        break;
                    case 6:
                        callback.sectionClicked("", -1, "", false);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class VHItem extends RecyclerView.ViewHolder {
        private TextView tv1;
        private RelativeLayout cardSection1;
        private ImageView sectionImage;
        public View view;

        VHItem(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tvSec1);
            cardSection1 = itemView.findViewById(R.id.card1);
            sectionImage = itemView.findViewById(R.id.section_image);
            view = itemView;
        }
    }

    /**
     * RedeemHomeAdapter sets this to the hosting Context right after it builds the adapter.
     */
    public void setCallback(SectionDealCallBack cb) {
        callback = cb;
    }
}
