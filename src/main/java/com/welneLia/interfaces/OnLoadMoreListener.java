/*
 * No-argument callback for fetching another page; TestCenterAdapterJava calls it from its scroll
 * listener.
 */
package com.welneLia.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
