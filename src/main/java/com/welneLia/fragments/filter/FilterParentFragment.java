/*
 * Builds the sort and filter dialog from fields that newInstance sets directly; they do not come
 * from arguments. The sort radio starts on distance or popularity. Filter rows are built from
 * GetData sections through filterItems, which pre-ticks ids already in selected. At most one
 * adapter, expandable or flat, is made. Apply dismisses the dialog, sends that adapter's ticked
 * sub-section ids and dineout tags to the listener, and reports sorting only when the choice
 * differs from the starting one.
 */
package com.welneLia.fragments.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welneLia.R;
import com.welneLia.adapter.FilterAdapters.ExpandFilterItem;
import com.welneLia.adapter.FilterAdapters.FilterAdapter;
import com.welneLia.adapter.FilterAdapters.FilterExpandableAdapter;
import com.welneLia.entity.FilterItem;
import com.welneLia.entity.Sections;
import com.welneLia.interfaces.FilterAppliedListener;
import com.welneLia.model.GetData;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort and filter dialog of a deal list. Filter type 0 lists every section with its sub-sections,
 * type 1 the open section's sub-sections, type 2 sorts only. Apply hands the ticked sub-section
 * ids and dineout tags, and a changed sort, to the FilterAppliedListener.
 */
public class FilterParentFragment extends DialogFragment {

    /**
     * Holds the caller's list itself when given one, so pre-ticking matches whatever ids the
     * caller holds.
     */
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * These are plain fields, not Bundle arguments, so they keep their values only on the instance
     * newInstance built.
     */
    private int filterType, isDistEnabled, isSectionLive;
    private FilterAppliedListener listener;

    public static FilterParentFragment newInstance(ArrayList<String> subSecList, int filterType, int isDistEnabled, int isSectionLive) {
        FilterParentFragment fragment = new FilterParentFragment();
        if (subSecList != null) fragment.selected = subSecList;
        fragment.filterType = filterType;
        fragment.isDistEnabled = isDistEnabled;
        fragment.isSectionLive = isSectionLive;
        return fragment;
    }

    public void setListener(FilterAppliedListener listener) {
        this.listener = listener;
    }

    /**
     * Each sub-section is turned into a JsonObject with id, name and dineout_tags and read back by
     * Gson as a FilterItem. A null tag list becomes an empty array, and a null input gives an
     * empty list.
     */
    private ArrayList<FilterItem> filterItems(List<Sections> subSections) {
        ArrayList<FilterItem> items = new ArrayList<>();
        if (subSections == null) return items;
        Gson gson = new Gson();
        for (Sections sub : subSections) {
            JsonObject json = new JsonObject();
            json.addProperty("id", sub.getId());
            json.addProperty("name", sub.getName());
            json.add("dineout_tags", gson.toJsonTree(sub.getDineoutSubSections() != null ? sub.getDineoutSubSections() : new ArrayList<String>()));
            FilterItem item = gson.fromJson(json, FilterItem.class);
            // A row is ticked when its id is in selected; for example, with selected holding "12",
            // only sub-section 12 starts ticked.
            item.setIdChecked(selected.contains(sub.getId()));
            items.add(item);
        }
        return items;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens7_filter_dialog, container, false);
        RadioGroup sortGroup = view.findViewById(R.id.s7_sort_group);
        // An isDistEnabled of 0 starts on distance; any other value starts on popularity.
        int initialSort = isDistEnabled == 0 ? R.id.s7_sort_distance : R.id.s7_sort_popularity;
        sortGroup.check(initialSort);
        // The filter shows only when filterType is not 2 and isSectionLive is 2. For example, type
        // 1 with live 2 gives the flat list, and type 0 with live 1 gives sort only.
        boolean showFilter = filterType != 2 && isSectionLive == 2;
        view.findViewById(R.id.s7_filter_title).setVisibility(showFilter ? View.VISIBLE : View.GONE);
        FilterAdapter listAdapter = null;
        FilterExpandableAdapter expandAdapter = null;
        if (showFilter && filterType == 0) {
            List<ExpandFilterItem> groups = new ArrayList<>();
            // Sections with no sub-sections are left out, so no empty groups appear.
            if (GetData._instance.getSectionsList() != null)
                for (Sections section : GetData._instance.getSectionsList())
                    if (section.getSubSectionList() != null && !section.getSubSectionList().isEmpty())
                        groups.add(new ExpandFilterItem(section.getName(), filterItems(section.getSubSectionList())));
            expandAdapter = new FilterExpandableAdapter(requireContext(), groups);
            ExpandableListView expandableListView = view.findViewById(R.id.s7_filter_expand);
            expandableListView.setVisibility(View.VISIBLE);
            expandableListView.setAdapter(expandAdapter);
        } else if (showFilter) {
            listAdapter = new FilterAdapter(requireContext(), R.layout.filter_item_all_child, filterItems(GetData._instance.getSubSectionsList()));
            ListView listView = view.findViewById(R.id.s7_filter_list);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(listAdapter);
        }
        // Final copies for the lambdas; one or both are null when the filter is hidden.
        final FilterAdapter fListAdapter = listAdapter;
        final FilterExpandableAdapter fExpandAdapter = expandAdapter;
        view.findViewById(R.id.s7_filter_clear).setOnClickListener(v -> {
            if (fListAdapter != null) fListAdapter.clearTicks();
            if (fExpandAdapter != null) fExpandAdapter.clearTicks();
        });
        view.findViewById(R.id.s7_filter_apply).setOnClickListener(v -> {
            // The dialog closes first; with no listener, neither filters nor sorting are reported.
            dismiss();
            if (listener == null) return;
            // Only the adapter that was built reports, and with no filter shown, applyFilters is
            // never called.
            if (fListAdapter != null)
                listener.applyFilters(fListAdapter.returnSelectedSubCategory(), fListAdapter.returnSelectedDineoutSubCats());
            else if (fExpandAdapter != null)
                listener.applyFilters(fExpandAdapter.returnSelectedSubCategory(), fExpandAdapter.returnSelectedDineoutSubCats());
            int sort = sortGroup.getCheckedRadioButtonId();
            // Sorting is reported only on change; starting on distance and picking popularity
            // calls applySorting("Popularity").
            if (sort != initialSort)
                listener.applySorting(sort == R.id.s7_sort_distance ? "Distance" : "Popularity");
        });
        return view;
    }
}
