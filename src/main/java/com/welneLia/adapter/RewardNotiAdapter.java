/*
 * Keeps its own mixed list of NotificationResponse items and String placeholders, and each entry's
 * class decides its view type. The constructor attaches a scroll listener that pages with two
 * fields. loading blocks repeat requests, and previousTotal is the item count that must be passed
 * before loading clears. Callers fill the list with setData, append pages with addNewData, and can
 * drop a trailing placeholder with deleteLastData first so it does not end up mid-list. A tap
 * posts a read-status request through the application's own-server Volley queue.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.request.JsonObjectRequest;
import com.welneLia.R;
import com.welneLia.application.ACApplication;
import com.welneLia.constant.URLConstant;
import com.welneLia.entity.rewards.NotificationResponse;
import com.welneLia.interfaces.OnLoadMoreListener;
import com.welneLia.model.GetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged reward notifications. A String entry is the loading row at the end of a full page;
 * scrolling near the end asks the OnLoadMoreListener for the next page. A tap marks the
 * notification read.
 */
public class RewardNotiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0, TYPE_PROGRESS = 1;
    private final Context context;
    private final ArrayList<Object> data = new ArrayList<>();
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when a page is requested and cleared only once the layout manager reports more items
     * than previousTotal.
     */
    private boolean loading;
    /**
     * Item count at the last page arrival. The next page must raise the count above it before
     * another load can fire.
     */
    private int previousTotal;

    public RewardNotiAdapter(Context context, RecyclerView recyclerView, int pageSize) {
        this.context = context;
        // Paging works only with a LinearLayoutManager. With any other manager no listener is
        // attached, so onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    int total = layoutManager.getItemCount();
                    // A count above the baseline means the requested rows arrived, so loading ends
                    // and that count becomes the new baseline.
                    if (loading && total > previousTotal) {
                        loading = false;
                        previousTotal = total;
                    }
                    // Fires when the count is at most the last visible position plus 3. With 20
                    // items, position 17 gives 20 <= 20 and loads, while position 16 gives 20 <=
                    // 19 and waits. loading is set even when no listener is registered.
                    if (!loading && total <= layoutManager.findLastVisibleItemPosition() + 3) {
                        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                        loading = true;
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * previousTotal goes back to 0 so that any non-empty fresh list clears a pending loading flag
     * on the next scroll. loading itself is not touched here.
     */
    public void setData(ArrayList<Object> items) {
        data.clear();
        data.addAll(items);
        previousTotal = 0;
        notifyDataSetChanged();
    }

    public void addNewData(ArrayList<Object> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes the last entry only if it is a String placeholder. It sends no notify call, so the
     * removal shows once a following addNewData or notify refreshes the list.
     */
    public void deleteLastData() {
        if (!data.isEmpty() && data.get(data.size() - 1) instanceof String) data.remove(data.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a NotificationResponse, including the String placeholder, is drawn
        // as the progress row.
        return data.get(position) instanceof NotificationResponse ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM)
            return new ItemHolder(inflater.inflate(R.layout.award_notifaction_item, parent, false));
        // The progress row has no fields to hold, but RecyclerView.ViewHolder is abstract, so an
        // empty anonymous subclass wraps the inflated view.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.paging_progress_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind.
        if (!(holder instanceof ItemHolder)) return;
        ItemHolder item = (ItemHolder) holder;
        NotificationResponse notification = (NotificationResponse) data.get(position);
        item.text.setText(notification.getContent());
        item.date.setText(notification.getCreatedAt());
        GetData._instance.downloadPicassoImage(item.image, notification.getIcon(), context, R.drawable.profile_place_holder);
        item.itemView.setOnClickListener(v -> markRead(notification.getId()));
    }

    /**
     * POSTs {"id": id} to the status endpoint. Both callbacks are empty, so neither the list nor
     * the row changes on this device after the tap.
     */
    private void markRead(int id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLConstant.CHANGE_NOTI_STATUS, params, response -> {
        }, error -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // getHeaders runs when Volley sends the request, so the token is read from
                // preferences at that moment, with an empty string when no token is stored.
                headers.put("token", prefs.getString("authentication_token", ""));
                return headers;
            }
        };
        // Caching is turned off so every tap sends its own request instead of a cached one.
        request.setShouldCache(false);
        ((ACApplication) context.getApplicationContext()).getRequestQueue().add(request);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text, date;
        final ImageView image;

        ItemHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.notification_text);
            date = itemView.findViewById(R.id.notification_date);
            image = itemView.findViewById(R.id.notification_item_pic);
        }
    }
}
