/*
 * Plain holder for one navigation entry: a name, an int icon value, its index among the entries
 * and two boolean flags. No logic links the fields; each getter returns what its setter stored.
 */
package com.welneLia.entity;

public class NavigationItem {
    private String name;
    private int icon;
    private int navItemIndex;
    /**
     * Both flags start false and stay off until their setters are called.
     */
    private boolean playVisible = false;
    private boolean makeBold = false;

    public boolean getPlayVisible() {
        return playVisible;
    }

    public void setPlayVisible(boolean playVisible) {
        this.playVisible = playVisible;
    }

    public boolean getMakeBold()
    {
        return makeBold;
    }

    public void setMakeBold(boolean makeBold) {
        this.makeBold = makeBold;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getNavItemIndex() {
        return navItemIndex;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavItemIndex(int navItemIndex) {
        this.navItemIndex = navItemIndex;
    }
}
