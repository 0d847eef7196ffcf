/*
 * Passes the map and cluster manager to the library's default cluster renderer and changes none of
 * its behaviour, so markers and clusters look as the library draws them.
 */
package com.welneLia.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.welneLia.entity.MapClusterItem;

/** Draws the deal map's markers, grouping nearby ones into clusters. */
public class MapMarkerRenderer extends DefaultClusterRenderer<MapClusterItem> {

    public MapMarkerRenderer(Context context, GoogleMap map, ClusterManager<MapClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }
}
