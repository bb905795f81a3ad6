/*
 * Clusters map items without a hierarchy: entries keeps the items in insertion order with their
 * projected points, and tree indexes the same entries for range search. Both are changed and read
 * only while holding the tree's lock, so adds, removals and clustering do not interleave.
 * getClusters converts the pixel distance into world units for the zoom, then walks the entries,
 * letting each unclaimed item start a cluster that claims the unclaimed items in its square.
 * Because seeds follow insertion order, the same items added in another order can cluster
 * differently.
 */
package com.tornevik.foodtruckapp.maps;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Flat clustering: in insertion order, each item not yet in a cluster starts one at its own
 * position and takes every free item inside a square of distanceAtZoom screen pixels centred on it.
 */
public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    /**
     * Side of the square in pixels at any zoom; shared by every instance.
     */
    public static int distanceAtZoom = 55;

    /**
     * Scale 1 maps the world onto the unit square, matching the tree bounds of 0 to 1.
     */
    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1);

    /**
     * Keyed by item, so adding an equal item again replaces its entry; LinkedHashMap keeps the
     * item's first insertion position on such a replace.
     */
    private final Map<T, Entry<T>> entries = new LinkedHashMap<>();
    private final PointQuadTree<Entry<T>> tree = new PointQuadTree<>(0, 1, 0, 1);

    @Override
    public void addItem(T item) {
        Entry<T> entry = new Entry<>(item);
        synchronized (tree) {
            // The old entry must leave the tree as well, or the item would turn up twice in
            // searches.
            Entry<T> old = entries.put(item, entry);
            if (old != null) {
                tree.remove(old);
            }
            tree.add(entry);
        }
    }

    @Override
    public void addItems(Collection<T> items) {
        for (T item : items) {
            addItem(item);
        }
    }

    @Override
    public void clearItems() {
        synchronized (tree) {
            entries.clear();
            tree.clear();
        }
    }

    @Override
    public void removeItem(T item) {
        synchronized (tree) {
            Entry<T> entry = entries.remove(item);
            if (entry != null) {
                tree.remove(entry);
            }
        }
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        // One world unit is 256 * 2^zoom pixels.
        double half = distanceAtZoom / (256 * Math.pow(2, zoom)) / 2;
        // Example: at zoom 0 half is 55 / 256 / 2, about 0.107 of the world width; at zoom 10 it
        // is 55 / 262144 / 2, about 0.000105.
        Set<Cluster<T>> clusters = new HashSet<>();
        Set<Entry<T>> taken = new HashSet<>();
        synchronized (tree) {
            for (Entry<T> seed : entries.values()) {
                // Items claimed by an earlier seed cannot start a cluster.
                if (taken.contains(seed)) {
                    continue;
                }
                Point p = seed.point;
                // The cluster sits at the seed's position, not at the mean of its members.
                StaticCluster<T> cluster = new StaticCluster<>(seed.item.getPosition());
                // The seed lies at the centre of its own square, so the search returns it and it
                // is claimed here together with its neighbours.
                for (Entry<T> near : tree.search(new Bounds(p.x - half, p.x + half, p.y - half, p.y + half))) {
                    // add returns false for an item already claimed, so each item ends up in one
                    // cluster only, even where squares overlap.
                    if (taken.add(near)) {
                        cluster.add(near.item);
                    }
                }
                clusters.add(cluster);
            }
        }
        return clusters;
    }

    @Override
    public Collection<T> getItems() {
        synchronized (tree) {
            // A copy taken under the lock, so callers can iterate it while items keep changing.
            return new ArrayList<>(entries.keySet());
        }
    }

    private static class Entry<T extends ClusterItem> implements PointQuadTree.Item {
        final T item;
        final Point point;

        Entry(T item) {
            this.item = item;
            // Projected once on creation; an item whose position changes later keeps its old point
            // until it is added again.
            this.point = PROJECTION.toPoint(item.getPosition());
        }

        @Override
        public Point getPoint() {
            return point;
        }
    }
}
