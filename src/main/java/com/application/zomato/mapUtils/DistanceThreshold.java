/*
 * The constructor takes one double and stores no fields.
 */
package com.application.zomato.mapUtils;

public final class DistanceThreshold {
    public DistanceThreshold(double d) {
    }
}
