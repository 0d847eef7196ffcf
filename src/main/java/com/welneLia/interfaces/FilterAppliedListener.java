/*
 * Receives chosen filters as two string lists, or a single sort key string.
 */
package com.welneLia.interfaces;

import java.util.ArrayList;

public interface FilterAppliedListener {
    void applyFilters(ArrayList<String> filterList, ArrayList<String> dineoutSubSecLists);

    void applySorting(String sortBy);
}
