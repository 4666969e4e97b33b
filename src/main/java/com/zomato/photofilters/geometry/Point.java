package com.zomato.photofilters.geometry;

/**
 * A knot of a tone curve: x is the input level and y the output level, both 0..255.
 */
public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
