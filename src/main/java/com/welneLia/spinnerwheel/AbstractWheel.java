/*
 * Wraps a RecyclerView with a LinearLayoutManager and a LinearSnapHelper. ItemsAdapter puts each
 * WheelViewAdapter view inside a FrameLayout of one row's height. applyItemHeight pads the list so
 * the first and last rows can sit in the middle, and it runs again whenever the size or
 * visibleItems changes. currentItem follows the row the snap helper picks when scrolling goes
 * idle, and the scrolling flag pairs each started call with one finished call.
 */
package com.welneLia.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welneLia.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: visibleItems rows show at once and the row in the middle is the current
 * item. Scrolling snaps to a row; a tap on a row scrolls it to the middle. Scrolling listeners hear
 * when the wheel starts to move and when it has settled on its new item. Without an exact height
 * the wheel is visibleItems rows of the first item's height tall.
 */
public class AbstractWheel extends FrameLayout {

    private final RecyclerView list;
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final ItemsAdapter itemsAdapter = new ItemsAdapter();
    private WheelViewAdapter viewAdapter;
    /**
     * Always clamped to the items by setCurrentItem, and updated from a scroll only once it has
     * settled, so during a scroll it still holds the previous item.
     */
    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * Dragging then flinging passes through several non-idle states, and this flag makes the
     * started and finished calls fire once each per movement.
     */
    private boolean scrolling = false;
    /**
     * Height of the first item, cached; 0 means not measured yet.
     */
    private int rowHeight = 0;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        // Lets rows draw inside the top and bottom padding, which fills the space above and below
        // the middle row.
        list.setClipToPadding(false);
        list.setOverScrollMode(OVER_SCROLL_NEVER);
        list.setAdapter(itemsAdapter);
        snapHelper.attachToRecyclerView(list);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the first change from idle fires onScrollingStarted; the later change from
                // dragging to settling does not.
                if (newState != RecyclerView.SCROLL_STATE_IDLE && !scrolling) {
                    scrolling = true;
                    // Walks a copy, so a listener may add or remove listeners from inside its
                    // callback.
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(AbstractWheel.this);
                } else if (scrolling && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    // The snap view is the row the helper centres. With no rows it is null and
                    // currentItem stays as it was.
                    View snap = snapHelper.findSnapView(layoutManager);
                    if (snap != null) currentItem = layoutManager.getPosition(snap);
                    scrolling = false;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(AbstractWheel.this);
                }
            }
        });
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Reset so the next measure takes its height from the new adapter's first item.
        rowHeight = 0;
        requestLayout();
        itemsAdapter.notifyDataSetChanged();
        // Clamps the old index to the new count; for example, index 7 with 5 items becomes 4.
        setCurrentItem(currentItem);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // At least 1, since itemHeight divides by this count.
        visibleItems = Math.max(1, count);
        requestLayout();
        applyItemHeight();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // For example, with 10 items, 12 becomes 9 and -3 becomes 0; with no items it is 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        // Offset 0 counts from the list's top padding, which applyItemHeight sizes so that this
        // row lands in the middle.
        if (count > 0) layoutManager.scrollToPositionWithOffset(currentItem, 0);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            // For example, a 40 px row and 5 visible items give 200. An AT_MOST limit of 150 cuts
            // it to 150; with UNSPECIFIED it stays 200.
            int height = measuredRowHeight() * visibleItems;
            if (mode == MeasureSpec.AT_MOST) height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measuredRowHeight() {
        if (rowHeight == 0 && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // A fresh view, with no convertView, measured without limits, so its natural height
            // sets the row height.
            View first = viewAdapter.getItem(0, null, this);
            if (first != null) {
                first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = first.getMeasuredHeight();
            }
        }
        // Falls back to 40 dp when there is no adapter, no item or a zero height.
        return rowHeight > 0 ? rowHeight : Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyItemHeight();
    }

    private int itemHeight() {
        // Integer division: 200 / 5 is 40, and 203 / 5 is also 40, leaving 3 px unused.
        return getHeight() / visibleItems;
    }

    /** Rows get height/visibleItems each, and padding lets the first and last rows reach the middle. */
    private void applyItemHeight() {
        if (getHeight() == 0) return;
        // For example, a height of 200 and 40 px rows give 80 px above and below, so row 0 spans
        // 80 to 120, the middle.
        int pad = (getHeight() - itemHeight()) / 2;
        list.setPadding(0, pad, 0, pad);
        // Posted so the rows are bound again with the new height after the current layout pass,
        // and the current item is scrolled back to the middle.
        post(() -> {
            itemsAdapter.notifyDataSetChanged();
            setCurrentItem(currentItem);
        });
    }

    private class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout container = (FrameLayout) holder.itemView;
            // Before the wheel has a height, rows wrap their content.
            int height = itemHeight() > 0 ? itemHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            View old = container.getChildCount() > 0 ? container.getChildAt(0) : null;
            // The previous child is passed so the adapter can reuse it.
            View item = viewAdapter.getItem(position, old, container);
            if (item != old) {
                container.removeAllViews();
                if (item != null) {
                    // A view can have only one parent, so a view the adapter returns that is still
                    // attached elsewhere is detached first.
                    if (item.getParent() != null) ((ViewGroup) item.getParent()).removeView(item);
                    container.addView(item);
                }
            }
            container.setOnClickListener(v -> {
                // Scrolls by the row's centre minus the list's centre. For example, a row from 160
                // to 200 in a 200 px list moves by 80. The snap and idle handling then update
                // currentItem.
                int centre = list.getHeight() / 2;
                list.smoothScrollBy(0, (v.getTop() + v.getBottom()) / 2 - centre);
            });
        }
    }
}
