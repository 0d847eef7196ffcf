// Stand-in for TokenAutoComplete com.tokenautocomplete.FilteredArrayAdapter: an ArrayAdapter whose filter
// keeps the items that keepObject accepts for the typed text.
package com.tokenautocomplete;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FilteredArrayAdapter<T> extends ArrayAdapter<T> {
    private final List<T> allObjects;
    private Filter filter;

    public FilteredArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, new ArrayList<>(objects));
        allObjects = new ArrayList<>(objects);
    }

    protected abstract boolean keepObject(T obj, String mask);

    @Override
    public void add(T object) {
        synchronized (allObjects) {
            allObjects.add(object);
        }
        super.add(object);
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        synchronized (allObjects) {
            allObjects.addAll(collection);
        }
        super.addAll(collection);
    }

    @Override
    public void clear() {
        synchronized (allObjects) {
            allObjects.clear();
        }
        super.clear();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> kept = new ArrayList<>();
                    synchronized (allObjects) {
                        for (T object : allObjects) {
                            if (constraint == null || constraint.length() == 0 || keepObject(object, constraint.toString())) kept.add(object);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = kept;
                    results.count = kept.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    setNotifyOnChange(false);
                    FilteredArrayAdapter.super.clear();
                    FilteredArrayAdapter.super.addAll((List<T>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
