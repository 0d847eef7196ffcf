/*
 * Shows the home screen's section tiles in a RecyclerView, and each tile's icon and click action
 * depend on the section's customized type. Binding chooses a built-in drawable, or for type 0
 * loads the section's remote icon, and then sets the name. The click listener reads the type again
 * at the holder's current position. It then starts an activity or reports to the
 * SectionDealCallBack or RewardOfferCallback given through the setters. No click does anything
 * until setCallback has received a non-null callback, even for types that only start an activity.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.HomeServices;
import com.welneLia.activity.MyFavouriteDeals;
import com.welneLia.activity.OlaBookingCabActivity;
import com.welneLia.activity.RewardListActivity;
import com.welneLia.activity.WebViewActivity;
import com.welneLia.entity.Sections;
import com.welneLia.interfaces.RewardOfferCallback;
import com.welneLia.interfaces.SectionDealCallBack;
import com.welneLia.kotlin.insurance.proposal.activity.MyQuotes;
import com.welneLia.model.GetData;

import java.util.ArrayList;

public class CategoryRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The adapter keeps the caller's list by reference, and getItemCount and both the bind and
     * click paths read it directly.
     */
    private ArrayList<Sections> data;
    private SharedPreferences prefs;
    /**
     * Null until setCallback is called, and while it is null the click listener returns before
     * checking any type.
     */
    private SectionDealCallBack callback;
    private RewardOfferCallback rewardOfferCallback;

    /**
     * Package-private, so only classes in this package create the adapter; the preferences are
     * loaded here.
     */
    CategoryRVAdapter(Context ctx, ArrayList<Sections> secData) {
        context=ctx;
        data=secData;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_screen_sections, parent, false);

        return new VHItem(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
         VHItem vh=(VHItem)holder;
         // Holders are recycled and type 10 hides the label, so the card and label are made
         // visible again before each bind; otherwise a reused holder would keep a hidden label.
         vh.cardSection1.setVisibility(View.VISIBLE);
         vh.tv1.setVisibility(View.VISIBLE);
         int type = data.get(position).getCustomizedType();
         // A type not listed here changes nothing on sectionImage, so a recycled holder keeps the
         // image from its last bind.
         switch (type){
             case 0:
                 // Type 0 is the only case that loads a remote icon, sized 100 by 100, with the
                 // square placeholder shown until it arrives.
                 GetData._instance.downloadCategoryPicassoImage(vh.sectionImage,data.get(position).getNewSectionIcon(), context, R.drawable.square_place_holder,100,100);
                 break;
             case 1:
                 vh.sectionImage.setImageResource(R.drawable.hotel_storm);
                 break;
             case 2:
                 vh.sectionImage.setImageResource(R.drawable.book_cab_section);
                 break;
             case 3:
                 vh.sectionImage.setImageResource(R.drawable.home_services_square);
                 break;
             case 4:
                 vh.sectionImage.setImageResource(R.drawable.fav_section);
                 break;
             case 5:
                 vh.sectionImage.setImageResource(R.drawable.all_square);
                 break;
             case 6:
                 vh.sectionImage.setImageResource(R.drawable.product_shooping);
                 break;
             case 10:
                 vh.sectionImage.setImageResource(R.drawable.ic_plus_sign_to_add);
                 vh.tv1.setVisibility(View.GONE);
                 break;
             case 50:
                 vh.sectionImage.setImageResource(R.drawable.insurance_category);
                 break;
         }



         vh.tv1.setText(data.get(position).getName());
         // The listener reads the type from holder.getAdapterPosition() when clicked, not from the
         // captured position, so it follows the item if the list has shifted since binding.
         vh.cardSection1.setOnClickListener(v -> {
             if (callback == null) {
                 return;
             }
             int customizedType = data.get(holder.getAdapterPosition()).getCustomizedType();

             switch (customizedType){
                 case 0:
                     // The section's index is offset by 5 before it is reported; for example,
                     // index 2 is passed as 7, together with the label text currently shown and
                     // the section id.
                     callback.sectionClicked(vh.tv1.getText().toString(), data.get(holder.getAdapterPosition()).getSectionIndexPosition()+5,
                             data.get(holder.getAdapterPosition()).getId(),false);
                     // The clicked section's sub-sections are stored on the shared GetData
                     // instance only after the callback has returned.
                     GetData._instance.setSubSectionsList(data.get(holder.getAdapterPosition()).getSubSectionList());
                     break;
                 case 1:
                     String url = "https://www.hotelstorm.com/advantage-club";
                           Intent intent2 = new Intent(context, WebViewActivity.class);
                           intent2.putExtra("url", url);
                           intent2.putExtra("header", "Book Hotel");
                           context.startActivity(intent2);
                     break;
                 case 2:
                     Intent intent = new Intent(context, OlaBookingCabActivity.class);
                     context.startActivity(intent);
                     break;
                 case 3:
                     Intent intent3 = new Intent(context, HomeServices.class);
                     context.startActivity(intent3);
                     break;
                 case 4:
                     Intent intent4 = new Intent(context, MyFavouriteDeals.class);
                     context.startActivity(intent4);
                     break;
                 case 5:
                     // Type 5 reports a section click with an empty name, index 0 and an empty id.
                     callback.sectionClicked("", 0,"",false);
                     break;
                 case 6:
                     Intent intent5 = new Intent(context, RewardListActivity.class);
                     context.startActivity(intent5);
                     break;
                 case 10:
                     // Type 10 uses the separate reward callback and is silently ignored if
                     // setRewardCallback has not been called.
                     if (rewardOfferCallback != null) {
                         rewardOfferCallback.onOfferClick(true);
                     }
                     break;
                 case 50:
                     Intent intent6 = new Intent(context, MyQuotes.class);
                     context.startActivity(intent6);
                     break;
             }
         });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the label, the clickable card and the icon of one tile layout.
     */
    private class VHItem extends RecyclerView.ViewHolder {
        private TextView tv1;
        private RelativeLayout cardSection1;
        private ImageView sectionImage;
        public View view;

        VHItem(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tvSec1);
            cardSection1 = itemView.findViewById(R.id.card1);
            sectionImage = itemView.findViewById(R.id.section_image);
            view=itemView;
        }
    }
    /**
     * A non-null callback must be set here before any tile responds to clicks.
     */
    public void setCallback(SectionDealCallBack callback) {
        this.callback = callback;
    }

    /**
     * This is only needed for type 10 tiles and is optional for all others.
     */
    void setRewardCallback(RewardOfferCallback callback) {
        rewardOfferCallback = callback;
    }
}
