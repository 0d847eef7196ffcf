package com.welneLia.adapter.FilterAdapters;

import com.welneLia.entity.FilterItem;

import java.util.List;

/**
 * One group of the filter list: a section name and its sub-section filter items.
 */
public class ExpandFilterItem {

    private final String sectionName;
    private final List<FilterItem> fItems;

    public ExpandFilterItem(String sectionName, List<FilterItem> fItems) {
        this.sectionName = sectionName;
        this.fItems = fItems;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<FilterItem> getfItems() {
        return fItems;
    }
}
