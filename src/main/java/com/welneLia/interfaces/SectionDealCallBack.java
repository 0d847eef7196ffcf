/*
 * Callback for a section tap, carrying its name, list position, id and a flag that forces
 * popularity sorting.
 */
package com.welneLia.interfaces;

public interface SectionDealCallBack {
    void sectionClicked(String sectionName, int position, String sectionID, boolean forcedPopularitySort);
}
