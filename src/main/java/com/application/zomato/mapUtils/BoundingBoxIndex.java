/*
 * The four-double constructor wraps its values in a Bounds and delegates; neither constructor
 * stores any state.
 */
package com.application.zomato.mapUtils;

public final class BoundingBoxIndex<T> {
    public BoundingBoxIndex(Bounds bounds) {
    }

    public BoundingBoxIndex(double d, double d2, double d3, double d4) {
        this(new Bounds(d, d2, d3, d4));
    }
}
