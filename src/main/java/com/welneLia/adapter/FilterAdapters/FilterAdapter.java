/*
 * Shows a flat list of filter rows, each a name and a checkbox, over a FilterItem list that the
 * adapter reads and writes in place. The constructor seeds two selection lists from the items
 * already flagged: their ids and all their dineout tags. Tapping a row flips the item's flag and
 * adds or removes its id and tags in those lists. Callers read the lists back through the two
 * return methods, and clearTicks resets flags and lists together.
 */
package com.welneLia.adapter.FilterAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welneLia.R;
import com.welneLia.entity.FilterItem;
import com.welneLia.entity.MyLeagueList;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends ArrayAdapter<MyLeagueList> {

    int resourceId;
    LayoutInflater inflater;
    /**
     * Backing items; getCount returns this list's size, so row positions index into this list and
     * not into the ArrayAdapter's own contents.
     */
    private ArrayList<FilterItem> filterItems;
    private ArrayList<String> subSectionList;
    /**
     * Keeps duplicates: two checked items sharing a tag contribute two copies. Declared as List
     * but always created as an ArrayList, which the cast in returnSelectedDineoutSubCats relies
     * on.
     */
    private List<String> dineoutTags;

    public FilterAdapter(Context context, int layoutResourceId, ArrayList<FilterItem> fis) {
        super(context, layoutResourceId);
        this.resourceId = layoutResourceId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filterItems = fis;
        subSectionList = new ArrayList<>();
        dineoutTags = new ArrayList<>();
        for (FilterItem item : filterItems) {
            if (item.isIdChecked()) {
                subSectionList.add(item.getId());
                dineoutTags.addAll(item.getDineoutTags());
            }
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is cached in the row's tag so a recycled row skips the findViewById lookups.
        final MyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(resourceId, parent, false);
            holder = new MyViewHolder();
            holder.tv = convertView.findViewById(R.id.filter_item_name);
            holder.cb =  convertView.findViewById(R.id.filter_cbBox);
            convertView.setTag(holder);

        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        holder.tv.setText(filterItems.get(position).getFilter_Name());
        holder.cb.setOnCheckedChangeListener(myCheckChangeList);
        // The tag must be set before setChecked below, because setChecked fires the listener,
        // which writes the flag to the item at the tagged position; a stale tag from a recycled
        // row would write to another item.
        holder.cb.setTag(position);
        holder.cb.setChecked(filterItems.get(position).isIdChecked());
        if (filterItems.get(position).isIdChecked()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        convertView.setOnClickListener(view -> {
            if (filterItems.get(position).isIdChecked()) {
                filterItems.get(position).setIdChecked(false);
                holder.cb.setChecked(false);
                subSectionList.remove(filterItems.get(position).getId());
                // List.remove takes out one occurrence per tag, so copies added by other checked
                // items stay. Example: A and B both carry x and are both checked, giving [x, x];
                // unchecking A leaves [x].
                for (Object tag : filterItems.get(position).getDineoutTags()) {
                    dineoutTags.remove(tag);
                }
            } else {
                filterItems.get(position).setIdChecked(true);
                holder.cb.setChecked(true);
                subSectionList.add(filterItems.get(position).getId());
                dineoutTags.addAll(filterItems.get(position).getDineoutTags());
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return filterItems.size();
    }

    public void clearTicks() {
        for (FilterItem item : filterItems) {
            item.setIdChecked(false);
        }
        subSectionList.clear();
        dineoutTags.clear();
        notifyDataSetChanged();
    }

    //handle check/uncheck listener
    private CompoundButton.OnCheckedChangeListener myCheckChangeList = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            filterItems.get((Integer) buttonView.getTag()).setIdChecked(isChecked);
        }
    };

    public class MyViewHolder {
        TextView tv;
        CheckBox cb;
    }

    /**
     * Returns the field itself, not a copy, so later clicks or clearTicks change what the caller
     * holds.
     */
    public ArrayList<String> returnSelectedSubCategory() {
        return subSectionList;
    }

    public ArrayList<String> returnSelectedDineoutSubCats() {
        return (ArrayList<String>) dineoutTags;
    }
}
