/*
 * Adapts a map point to the clustering library's ClusterItem so it can be added to a cluster
 * manager. It pairs a fixed position with a string id.
 */
package com.welneLia.entity;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MapClusterItem implements ClusterItem {
    private LatLng position;
    private String id = "";

    public LatLng getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The position is built once here and has no setter; only the id can change afterwards.
     */
    public MapClusterItem(double lat, double lng) {
        position = new LatLng(lat, lng);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
