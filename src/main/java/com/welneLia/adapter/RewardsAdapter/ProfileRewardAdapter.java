/*
 * Binds each badge's name and image into a data-binding row, then sets up the rest of the row by
 * the type given at construction. Any type other than 0 takes the selection branch. The selection
 * lives only in selectedPos, where -1 means none. A tap moves it and refreshes just the old and
 * new rows, whose rebind paints or clears the green background.
 */
package com.welneLia.adapter.RewardsAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.databinding.ProfileRewardItemBinding;
import com.welneLia.entity.rewards.RewardBadges;
import com.welneLia.model.GetData;

import java.util.ArrayList;

/**
 * Award badges. Type 0 (profile) shows each badge with how many times it was received; type 1
 * (appreciation) lets one badge be picked, read back by returnSelectedReward.
 */
public class ProfileRewardAdapter extends RecyclerView.Adapter<ProfileRewardAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<RewardBadges> badges;
    private final int type;
    private int selectedPos = -1;

    public ProfileRewardAdapter(Context context, ArrayList<RewardBadges> badges, int type) {
        this.context = context;
        this.badges = badges;
        this.type = type;
    }

    public RewardBadges returnSelectedReward() {
        // Returns null both when nothing has been picked and when the list has shrunk below the
        // stored position, so callers must handle null.
        return selectedPos >= 0 && selectedPos < badges.size() ? badges.get(selectedPos) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ProfileRewardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardBadges badge = badges.get(position);
        holder.binding.rewardTitle.setText(badge.getName());
        GetData._instance.downloadPicassoImage(holder.binding.rewardIcon, badge.getImage(), context, R.drawable.profile_place_holder);
        if (type == 0) {
            // A count of 0 or 1 hides the counter, while a count of 3 shows "3".
            holder.binding.badgeCont.setVisibility(badge.getCount() > 1 ? View.VISIBLE : View.GONE);
            holder.binding.badgeCont.setText(String.valueOf(badge.getCount()));
        } else {
            holder.binding.badgeCont.setVisibility(View.GONE);
            // The background is set on every bind, so a recycled holder never keeps another row's
            // highlight.
            holder.binding.llBackground.setBackgroundColor(position == selectedPos ? Color.parseColor("#C8E6C9") : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(v -> {
                // Reads the holder's current adapter position instead of the captured bind
                // position, which can be stale after items move.
                int old = selectedPos;
                selectedPos = holder.getAdapterPosition();
                notifyItemChanged(old);
                notifyItemChanged(selectedPos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ProfileRewardItemBinding binding;

        ViewHolder(ProfileRewardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
