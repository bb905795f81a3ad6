/*
 * Draws cluster items and clusters on the map, and hands every marker icon to the shared
 * MapIconGenerator after the default renderer has filled in the marker options. Any group of two
 * or more items is drawn as one cluster marker. After each recluster, the optional listener is
 * notified so callers can react to the new marker set.
 */
package com.tornevik.foodtruckapp.maps;

import android.content.Context;

import com.tornevik.foodtruckapp.managers.MapIconGenerator;
import com.tornevik.foodtruckapp.models.MainClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Set;

public class MainClusterRenderer extends DefaultClusterRenderer<MainClusterItem> {
    private final MapIconGenerator generator;
    /**
     * Minimum group size drawn as a cluster. A group of 1 shows its item's own marker, and a group
     * of 2 or more shows a single cluster marker.
     */
    private static final int CLUSTER_THRESHOLD = 2;
    private Listener listener;

    public MainClusterRenderer(Context context, GoogleMap map, ClusterManager<MainClusterItem> clusterManager, MapIconGenerator generator) {
        super(context, map, clusterManager);
        this.generator = generator;
    }

    @Override
    protected void onBeforeClusterItemRendered(MainClusterItem item, MarkerOptions markerOptions) {
        // Super runs first, so the icon the generator sets replaces whatever the default options
        // hold.
        super.onBeforeClusterItemRendered(item, markerOptions);
        generator.setIcon(item, markerOptions);
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<MainClusterItem>> clusters) {
        // The listener fires after the base class has handled the new set, once per change.
        super.onClustersChanged(clusters);
        if (listener != null) {
            listener.onCluster(this);
        }
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MainClusterItem> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        generator.setIcon(cluster, markerOptions);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<MainClusterItem> cluster) {
        return cluster.getSize() >= CLUSTER_THRESHOLD;
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCluster(MainClusterRenderer renderer);
    }

}
