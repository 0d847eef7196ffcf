/*
 * Adapter for a paged list of test centres, with CCList rows and placeholder entries in one list.
 * When the layout manager is a LinearLayoutManager, the constructor installs a scroll listener
 * that requests the next page through OnLoadMoreListener. The loading flag and previousTotal allow
 * one request per growth of the item count. setData resets that paging state, and addNewData
 * appends without touching it, so the next scroll clears loading. deleteLastData lets a caller
 * drop a trailing placeholder before appending the next page.
 */
package com.welneLia.kotlin.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.R;
import com.welneLia.interfaces.OnLoadMoreListener;
import com.welneLia.kotlin.health.entity.CCList;

import java.util.ArrayList;

/**
 * Paged list of test centres. Entries that are not CCList are drawn as the loading row; onLoadMore
 * fires when the last rows come into view.
 */
public class TestCenterAdapterJava extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the phone number of the centre whose call button was tapped.
     */
    public interface PhoneCallback {
        void call(String phNumber);
    }

    /**
     * These two view-type ids are chosen by getItemViewType and read by onCreateViewHolder.
     */
    private static final int TYPE_PROGRESS = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * This is the number of rows left past the last visible one at which a load is requested.
     */
    private static final int VISIBLE_THRESHOLD = 3;

    private final Context ctx;
    /**
     * The list is typed Object so that placeholder entries can sit alongside CCList rows.
     */
    private final ArrayList<Object> datas = new ArrayList<>();
    private OnLoadMoreListener onLoadMoreListener;
    private PhoneCallback phoneCallback;
    /**
     * The flag is true from the moment a load is requested until the item count grows.
     */
    private boolean loading;
    /**
     * This holds the item count recorded when the last load was seen to arrive, and setData resets
     * it to 0.
     */
    private int previousTotal = 0;

    public TestCenterAdapterJava(Context ctx, RecyclerView recyclerView, int pageSize) {
        this.ctx = ctx;
        // With any other layout manager no scroll listener is installed, so this adapter never
        // calls onLoadMore.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    int total = layoutManager.getItemCount();
                    // A larger count means the requested page arrived, which allows the next
                    // request.
                    if (loading && total > previousTotal) {
                        loading = false;
                        previousTotal = total;
                    }
                    // For example, with 20 items and last visible position 17, 20 <= 17 + 3, so a
                    // load fires. At position 16, 20 > 19 and nothing happens.
                    if (!loading && total <= layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD) {
                        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                        // The flag is set even without a listener, so a listener attached later
                        // waits until the count grows.
                        loading = true;
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setPhoneCallback(PhoneCallback phoneCallback) {
        this.phoneCallback = phoneCallback;
    }

    public void setData(ArrayList<?> data) {
        // Resetting the counters lets the first scroll over the new list trigger a load again.
        previousTotal = 0;
        loading = false;
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The loading flag is not cleared here. The next onScrolled sees the larger count and clears
     * it.
     */
    public void addNewData(ArrayList<?> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /** Drops the trailing loading row, if there is one. No notify is sent. */
    public void deleteLastData() {
        // Only the last entry is checked, so a placeholder earlier in the list stays in place.
        if (datas.size() > 0 && !(datas.get(datas.size() - 1) instanceof CCList)) {
            datas.remove(datas.size() - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is not a CCList gets the progress layout.
        return datas.get(position) instanceof CCList ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new CenterViewHolder(inflater.inflate(R.layout.test_center_item, parent, false));
        }
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.paging_progress_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder holders need no binding.
        if (!(viewHolder instanceof CenterViewHolder)) return;
        CenterViewHolder holder = (CenterViewHolder) viewHolder;
        CCList center = (CCList) datas.get(position);
        holder.tvName.setText(center.getName());
        holder.tvAddress.setText(center.getAddress());
        // For example, a distance of 2.5 shows "2.5 km away", and a null distance shows blank
        // text.
        holder.tvDistance.setText(center.getDistance() != null ? center.getDistance() + " km away" : "");
        // The call button is hidden when the phone is null or empty.
        boolean hasPhone = center.getPhone() != null && !center.getPhone().isEmpty();
        holder.btnCall.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled holder dials the centre now bound,
        // not an earlier one.
        holder.btnCall.setOnClickListener(v -> {
            if (phoneCallback != null) phoneCallback.call(center.getPhone());
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the four views once per inflated row so that binds reuse them.
     */
    private static class CenterViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvAddress, tvDistance;
        final View btnCall;

        CenterViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_test_center_name);
            tvAddress = v.findViewById(R.id.tv_test_center_address);
            tvDistance = v.findViewById(R.id.tv_test_center_distance);
            btnCall = v.findViewById(R.id.btn_test_center_call);
        }
    }
}
