/*
 * Shows the caller's list of saved notifications, held by reference and not copied, so the caller
 * must notify the adapter after changing that list. Each bound row puts title and description into
 * one text view and hides the date view. It loads the image through the shared GetData instance
 * with the default placeholder. It also sets a click listener that starts DealDetailsActivity only
 * when the row carries a usable deal id.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.activity.DealDetailsActivity;
import com.welneLia.entity.SaveNotification;
import com.welneLia.model.GetData;

import java.util.ArrayList;

/**
 * Saved push notifications (title, text, image); one about a deal opens that deal.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<SaveNotification> notifications;

    public NotificationAdapter(Context context, ArrayList<SaveNotification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.award_notifaction_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaveNotification notification = notifications.get(position);
        // Title and description share one view, separated by a newline. trim removes the leftover
        // newline when either part is empty, so a title-only notification shows as one line.
        holder.text.setText(String.format("%s\n%s", notification.getNotiTitle(), notification.getNotiDesc()).trim());
        // The saved-notification table has no date column, so the date view is hidden on every
        // bind, including in a holder recycled from another list.
        holder.date.setVisibility(View.GONE);
        GetData._instance.downloadPicassoImage(holder.image, notification.getImgUrl(), context, R.drawable.place_holder_default);
        holder.itemView.setOnClickListener(v -> {
            String dealId = notification.getDealId();
            // A null, empty or "0" deal id leaves the tap with no effect. For example, "125"
            // starts DealDetailsActivity with deal_id "125" and call_api true, while "0" starts
            // nothing.
            if (dealId != null && !dealId.isEmpty() && !dealId.equals("0")) {
                Intent intent = new Intent(context, DealDetailsActivity.class);
                intent.putExtra("call_api", true);
                intent.putExtra("deal_id", dealId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text, date;
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.notification_text);
            date = itemView.findViewById(R.id.notification_date);
            image = itemView.findViewById(R.id.notification_item_pic);
        }
    }
}
