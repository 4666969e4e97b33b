/*
 * The constructor takes four doubles but stores none of them.
 */
package com.application.zomato.mapUtils;

public final class Bounds {
    public Bounds(double d, double d2, double d3, double d4) {
    }
}
