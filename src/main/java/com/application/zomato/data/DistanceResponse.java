/*
 * Collects DistanceObject entries in insertion order in a list that starts empty;
 * getDistanceObjects returns that same list rather than a copy.
 */
package com.application.zomato.data;

import java.io.Serializable;
import java.util.ArrayList;

public class DistanceResponse implements Serializable {

    public ArrayList<DistanceObject> distanceObjects = new ArrayList<DistanceObject>();

    public void addDistanceObject(DistanceObject distanceObject) {
        distanceObjects.add(distanceObject);
    }

    public ArrayList<DistanceObject> getDistanceObjects() {
        return distanceObjects;
    }
}
