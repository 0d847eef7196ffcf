/*
 * Lists the users who liked a post, with endless scrolling driven by a scroll listener registered
 * in the constructor. When the user scrolls within three rows of the end, the listener calls
 * onLoadMore and sets loading. loading clears when a later scroll sees more rows than
 * previousTotal, or when setData replaces the list. Callers supply rows through setData and
 * addNewData; any non-entry object becomes a progress row, which deleteLastData can strip from the
 * end.
 */
package com.welneLia.adapter.NewsfeedAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pkmmte.view.CircularImageView;
import com.welneLia.R;
import com.welneLia.activity.ProfileRNR;
import com.welneLia.entity.rewards.LikeCommentSingleEntry;
import com.welneLia.interfaces.OnLoadMoreListener;
import com.welneLia.model.GetData;

import java.util.ArrayList;

public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "LikeAdapter";

    private final int TYPE_ITEM = 1;
    private final int TYPE_PROGRESS = 0;
    /**
     * loading blocks further onLoadMore calls; previousTotal is the row count at which the last
     * load was treated as finished.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    /**
     * visibleThreshold is how many rows from the end a load starts; the other two are refreshed on
     * every scroll.
     */
    private int visibleThreshold = 3, lastVisibleItem, totalItemCount;
    private int previousTotal = 0;
    private Context mContext;
    private int pageSize;
    private ArrayList<Object> data;
    private RecyclerView recyclerView;

    public LikeAdapter(Context context, RecyclerView recyclerView, int pageSize) {
        mContext = context;
        data = new ArrayList<>();

        this.pageSize = pageSize;
        this.recyclerView = recyclerView;
        // The listener is added only when the RecyclerView already has a LinearLayoutManager at
        // construction; otherwise nothing in this adapter calls onLoadMore.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // A load counts as finished once the layout manager reports more rows than
                    // previousTotal, which then takes the new count.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // Example: with 20 rows and row 17 as the last visible, 20 <= 17 + 3, so a
                    // load starts. loading is set even when no listener is registered.
                    if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Replaces all rows. loading is cleared and previousTotal is set to the new row count.
     */
    public void setData(ArrayList<Object> myDataSet) {
        data.clear();
        data.addAll(myDataSet);
        loading = false;
        previousTotal = data.size();
        notifyDataSetChanged();
    }

    /**
     * Leaves loading and previousTotal as they are; the scroll listener clears loading on the next
     * scroll if the row count has grown.
     */
    public void addNewData(ArrayList<Object> myDataSet) {
        data.addAll(myDataSet);
        notifyDataSetChanged();
    }

    /**
     * Removes the last row only when it is the progress row (any row that is not a
     * LikeCommentSingleEntry). No notify call is made here.
     */
    public void deleteLastData() {
        final int totalItemCount = data.size();
        if (data.size() > 0) {
            if (!(data.get(totalItemCount - 1) instanceof LikeCommentSingleEntry)) {
                data.remove(totalItemCount - 1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any object that is not an entry, such as a placeholder a caller adds while loading, maps
        // to the progress layout.
        return data.get(position) instanceof LikeCommentSingleEntry ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_fragment_item, parent, false);
            vh = new LikeViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.paging_progress_layout, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Progress rows need no binding; their layout is shown as inflated.
        if (holder instanceof LikeViewHolder) {
            LikeViewHolder viewHolder = (LikeViewHolder) holder;
            LikeCommentSingleEntry event = (LikeCommentSingleEntry) data.get(position);

            viewHolder.tvName.setText(event.getFullName());
            GetData._instance.downloadSectionImages(viewHolder.img,
                    event.getIcon(), R.drawable.profile_place_holder,
                    mContext, 50, 50);

            if (event.getEmail() != null && !event.getEmail().isEmpty()) {
                viewHolder.tvEmail.setText(event.getEmail());
                viewHolder.tvEmail.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvEmail.setVisibility(View.GONE);
            }

            if (event.getDesignation() != null && !event.getDesignation().isEmpty()) {
                viewHolder.tvDesignation.setText(event.getDesignation());
                viewHolder.tvDesignation.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDesignation.setVisibility(View.GONE);
            }

            viewHolder.tvName.setOnClickListener(view -> {
                Intent i = new Intent(mContext, ProfileRNR.class);
                i.putExtra("type", 1);
                // The profile is opened with the liker's user id and type 1.
                i.putExtra("user_id", event.getLikeUserId());
                mContext.startActivity(i);
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    public static class LikeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvEmail, tvDesignation;
        private CircularImageView img;

        public LikeViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.like_name);
            img = v.findViewById(R.id.like_image);
            tvEmail = v.findViewById(R.id.like_email);
            tvDesignation = v.findViewById(R.id.like_designation);
        }
    }

    /**
     * Holder for the progress layout; it keeps no view references.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
