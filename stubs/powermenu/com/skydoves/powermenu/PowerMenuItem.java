// Stand-in for PowerMenu com.skydoves.powermenu.PowerMenuItem: one menu entry.
package com.skydoves.powermenu;

public class PowerMenuItem {
    protected String title;
    protected boolean isSelected;

    public PowerMenuItem(String title) {
        this(title, false);
    }

    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() { return title; }

    public boolean isSelected() { return isSelected; }
}
