/*
 * Places items on the equator at known pixel offsets for zoom 10 and checks the sorted sizes of
 * the clusters formed at neighbouring zooms and under other values of the shared static distance.
 */
package com.tornevik.foodtruckapp.maps;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** Items cluster when they lie within half of distanceAtZoom map pixels (256 per tile) of a cluster's first item. */
public class NonHierarchicalDistanceBasedAlgorithmTest {
    private static final int ZOOM = 10;

    private final NonHierarchicalDistanceBasedAlgorithm<ClusterItem> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();

    @After
    public void restoreDistance() {
        // distanceAtZoom is static, so without this reset a value changed by one test would carry
        // into later ones.
        NonHierarchicalDistanceBasedAlgorithm.distanceAtZoom = 55;
    }

    @Test
    public void itemsWithinTheDistanceClusterAndFartherOnesStayApartAtEachZoom() {
        algorithm.addItems(List.of(east(0), east(20), east(40)));

        // At 55 the reach is 27.5 pixels: an item 20 pixels off joins, one 40 pixels off does not.
        assertEquals(List.of(1, 2), sizes(ZOOM));
        // One zoom level up doubles the gaps to 40 and 80, both beyond 27.5.
        assertEquals(List.of(1, 1, 1), sizes(ZOOM + 1));
        // One level down halves them to 10 and 20, so all three join.
        assertEquals(List.of(3), sizes(ZOOM - 1));
    }

    @Test
    public void aChangedDistanceChangesTheClusters() {
        algorithm.addItems(List.of(east(0), east(40)));
        assertEquals(List.of(1, 1), sizes(ZOOM));

        NonHierarchicalDistanceBasedAlgorithm.distanceAtZoom = 100;
        // A reach of 50 covers their 40 pixels.
        assertEquals(List.of(2), sizes(ZOOM));

        NonHierarchicalDistanceBasedAlgorithm.distanceAtZoom = 20;
        // A reach of 10 falls short of the 20 pixels between them at zoom 9.
        assertEquals(List.of(1, 1), sizes(ZOOM - 1));
    }

    /** An item on the equator, the given number of map pixels at ZOOM east of longitude 0. */
    private static ClusterItem east(double pixels) {
        // At zoom 10 the 360 degrees span 256 × 1024 = 262144 pixels, so 20 pixels is about 0.0275
        // degrees; on the equator x grows linearly with longitude.
        LatLng position = new LatLng(0, pixels * 360 / (256 * Math.pow(2, ZOOM)));
        return () -> position;
    }

    private List<Integer> sizes(double zoom) {
        List<Integer> sizes = new ArrayList<>();
        for (Cluster<ClusterItem> cluster : algorithm.getClusters(zoom)) {
            sizes.add(cluster.getSize());
        }
        Collections.sort(sizes);
        return sizes;
    }
}
