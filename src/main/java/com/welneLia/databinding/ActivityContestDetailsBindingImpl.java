/*
 * Implements the data-binding class for the contest details screen. The static table maps view ids
 * to slots in a 21-entry array that mapBindings fills from the inflated tree. The private
 * constructor casts each slot to its view type, wraps included layouts in their own bindings when
 * present, and passes them all to the superclass. One variable, the contest data, can be set, but
 * executeBindings only resets the dirty flags. Reads and writes of those flags happen under the
 * instance lock.
 */
package com.welneLia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welneLia.R;

public class ActivityContestDetailsBindingImpl extends ActivityContestDetailsBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slots 0, 1, 2 and 4 have no
        // entry here, yet the constructor still reads them from the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.contest_quantity_layout, 5);
        sViewsWithIds.put(R.id.ll_how_to_purchase, 6);
        sViewsWithIds.put(R.id.ll_terms_and_conditions, 7);
        sViewsWithIds.put(R.id.ll_faqs, 8);
        sViewsWithIds.put(R.id.iv1, 9);
        sViewsWithIds.put(R.id.data_container, 10);
        sViewsWithIds.put(R.id.contest_type, 11);
        sViewsWithIds.put(R.id.sub_desc_contest, 12);
        sViewsWithIds.put(R.id.ticket_price, 13);
        sViewsWithIds.put(R.id.shimmer_container, 14);
        sViewsWithIds.put(R.id.shimmer_view_container, 15);
        sViewsWithIds.put(R.id.rv_purchased_tickets, 16);
        sViewsWithIds.put(R.id.total_tickets_grabbed, 17);
        sViewsWithIds.put(R.id.purchase_view, 18);
        sViewsWithIds.put(R.id.ll_buy_ticket, 19);
        sViewsWithIds.put(R.id.current_purchase_price, 20);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @Nullable
    private final com.welneLia.databinding.ContestDetailsDataholderBinding mboundView11;

    public ActivityContestDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, one more than the highest slot, 20, used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityContestDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange always returning
        // false; each include slot (3, 5, 6, 7, 8) is null-checked before its bind call, so an
        // absent include gives a null field instead of a crash.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (bindings[5] != null) ? com.welneLia.databinding.ContestQuantityItemBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (bindings[8] != null) ? com.welneLia.databinding.ContestDetailWebItemBinding.bind((android.view.View) bindings[8]) : null
            , (bindings[6] != null) ? com.welneLia.databinding.ContestDetailWebItemBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? com.welneLia.databinding.ContestDetailWebItemBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (bindings[3] != null) ? com.welneLia.databinding.ToolbarMainBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[17]
            );
        // Clears the binding tags that the layout placed on these views once they have been mapped
        // into the array.
        this.contentContainer.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (bindings[4] != null) ? com.welneLia.databinding.ContestDetailsDataholderBinding.bind((android.view.View) bindings[4]) : null;
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (value 2); any nonzero value makes hasPendingBindings report
                // true until executeBindings sets it back to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false and the value is ignored,
        // while a value of another class throws ClassCastException at the cast.
        if (1 == variableId) {
            setContestDataVar((com.welneLia.kotlin.advantageCoins.contests.data.ContestsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContestDataVar(@Nullable com.welneLia.kotlin.advantageCoins.contests.data.ContestsData ContestDataVar) {
        // Stores the reference without touching mDirtyFlags or calling requestRebind, so setting
        // it schedules no bind pass.
        this.mContestDataVar = ContestDataVar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll and hasPendingBindings means a
            // concurrent check sees either the old flags or 0, never a partial write.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
