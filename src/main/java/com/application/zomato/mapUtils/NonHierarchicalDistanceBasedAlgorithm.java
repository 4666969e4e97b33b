/*
 * The static initializer and constructor create a threshold, a list and a bounding box index
 * without keeping references to them.
 */
package com.application.zomato.mapUtils;

import java.util.ArrayList;

public class NonHierarchicalDistanceBasedAlgorithm<T> {
    static {
        new DistanceThreshold(1.0d);
    }

    public NonHierarchicalDistanceBasedAlgorithm() {
        new ArrayList<>();
        new BoundingBoxIndex<>(0.0d, 1.0d, 0.0d, 1.0d);
    }
}
