// Stand-in for PowerMenu com.skydoves.powermenu.OnMenuItemClickListener.
package com.skydoves.powermenu;

public interface OnMenuItemClickListener<T> {
    void onItemClick(int position, T item);
}
