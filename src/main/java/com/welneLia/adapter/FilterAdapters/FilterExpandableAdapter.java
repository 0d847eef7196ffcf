/*
 * Drives a two-level filter list: groups of FilterItems, each child row with a checkbox and each
 * group header with a check-all box and a badge counting its checked children. The adapter keeps a
 * set of checked ids and a set of dineout tags, seeded from items already flagged and updated
 * together with the items' own flags on every child or group click. Because the tag set holds one
 * copy per tag, each uncheck path removes tags and then calls restoreCheckedTags to re-add those
 * still carried by checked items. Callers get copies of both sets, and clearTicks resets
 * everything.
 */
package com.welneLia.adapter.FilterAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welneLia.R;
import com.welneLia.entity.FilterItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ExpandFilterItem> sectionArrayList;
    private Set<String> subSectionList;
    /**
     * Parallel to sectionArrayList: entry i lists the ids of group i's children. Built once in the
     * constructor, so it reflects the groups as they were passed in.
     */
    private List<List<String>> subSectionIds;
    private Set<String> dineoutTags;

    public FilterExpandableAdapter(Context context, List<ExpandFilterItem> userLists) {

        this.context = context;
        this.sectionArrayList = userLists;
        subSectionList = new HashSet<>();
        subSectionIds = new ArrayList<>();
        dineoutTags = new HashSet<>();
        for (ExpandFilterItem item : sectionArrayList) {
            List<String> idList = new ArrayList<>();
            for (FilterItem filterItem : item.getfItems()) {
                idList.add(filterItem.getId());
                if (filterItem.isIdChecked()) {
                    subSectionList.add(filterItem.getId());
                    dineoutTags.addAll(filterItem.getDineoutTags());
                }
            }
            subSectionIds.add(idList);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sectionArrayList.get(groupPosition).getfItems().get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final FilterItem child = (FilterItem) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filter_item_all_child, parent, false);
        }

        TextView txtListChild = convertView
                .findViewById(R.id.filter_item_name);

        txtListChild.setText(child.getFilter_Name().trim());
        final CheckBox checkBox = convertView.findViewById(R.id.filter_cbBox);
        // The checkbox shows membership of the id set, while the click below branches on the
        // item's own flag; every path that changes one also changes the other.
        if (subSectionList.contains(child.getId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        convertView.setOnClickListener(view -> {
            if (child.isIdChecked()) {
                child.setIdChecked(false);
                checkBox.setChecked(false);
                subSectionList.remove(child.getId());
                // Example of why restore follows: A has tags {x, y} and B has {y}, both checked
                // gives {x, y}; unchecking A removes both, then restoreCheckedTags re-adds y from
                // B, leaving {y}.
                dineoutTags.removeAll(child.getDineoutTags());
                restoreCheckedTags();
            } else {
                child.setIdChecked(true);
                checkBox.setChecked(true);
                subSectionList.add(child.getId());
                dineoutTags.addAll(child.getDineoutTags());
            }
            // A full refresh makes the group header re-evaluate its checkbox and count after a
            // child changes.
            notifyDataSetChanged();
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sectionArrayList.get(groupPosition).getfItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sectionArrayList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sectionArrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandFilterItem headerTitle = (ExpandFilterItem) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.filter_item_all_group, null);
        }
        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.filter_item_name);
        txtListChild.setText(headerTitle.getSectionName().trim());
        final CheckBox checkBox = convertView.findViewById(R.id.filter_cbBox);
        TextView count = convertView.findViewById(R.id.circular_background);
        // The list view passes the group's expanded state in this second parameter, so the up
        // arrow marks an expanded group.
        if (isLastChild) {
            txtListChild.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up_filter, 0, 0, 0);
        } else {
            txtListChild.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down_filter, 0, 0, 0);
        }
        // The group box is ticked only when every child id is in the set; a group with no children
        // passes containsAll and shows ticked.
        if (subSectionList.containsAll(subSectionIds.get(groupPosition))) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Counts checked children by intersecting a copy of the id set with the group's ids.
        // Example: ids [a, b, c] and set {a, c, z} give {a, c}, so the badge shows 2 and the group
        // box stays unticked.
        List<String> test = new ArrayList<>(subSectionList);
        test.retainAll(subSectionIds.get(groupPosition));
        if (test.size() > 0) {
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(test.size()));
        } else {
            count.setVisibility(View.GONE);
        }

        checkBox.setOnClickListener(view -> {
            // A CheckBox toggles before its click listener runs, so isChecked here is the state
            // the user just chose: true means select the whole group.
            if (checkBox.isChecked()) {
                // On a set, removeAll followed by addAll leaves each group id present exactly
                // once; the tag loop below does the same for every child's tags.
                subSectionList.removeAll(subSectionIds.get(groupPosition));
                subSectionList.addAll(subSectionIds.get(groupPosition));
                for(FilterItem item : headerTitle.getfItems()) {
                    dineoutTags.removeAll(item.getDineoutTags());
                    dineoutTags.addAll(item.getDineoutTags());
                }
                checkBox.setChecked(true);
                for (FilterItem item : headerTitle.getfItems()) {
                    item.setIdChecked(true);
                }
                notifyDataSetChanged();
            } else {
                subSectionList.removeAll(subSectionIds.get(groupPosition));
                for(FilterItem item : headerTitle.getfItems()) {
                    // The set holds one copy of each tag; tags still carried by a checked item
                    // are added back below.
                    dineoutTags.removeAll(item.getDineoutTags());
                }
                checkBox.setChecked(false);
                for (FilterItem item : headerTitle.getfItems()) {
                    item.setIdChecked(false);
                }
                restoreCheckedTags();
                notifyDataSetChanged();
            }
        });
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Re-adds the tags of every item still flagged in any group, so a tag shared with another
     * checked item survives a removal.
     */
    private void restoreCheckedTags() {
        for (ExpandFilterItem section : sectionArrayList) {
            for (FilterItem item : section.getfItems()) {
                if (item.isIdChecked()) {
                    dineoutTags.addAll(item.getDineoutTags());
                }
            }
        }
    }

    public void clearTicks() {
        for (ExpandFilterItem item : sectionArrayList) {
            for (FilterItem fItem : item.getfItems()) {
                fItem.setIdChecked(false);
            }
        }
        subSectionList.clear();
        dineoutTags.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns a copy in HashSet iteration order, which is not guaranteed; changing the copy does
     * not touch the adapter.
     */
    public ArrayList<String> returnSelectedSubCategory() {
        return new ArrayList<>(subSectionList);
    }

    public ArrayList<String> returnSelectedDineoutSubCats() {
        return new ArrayList<>(dineoutTags);
    }
}
