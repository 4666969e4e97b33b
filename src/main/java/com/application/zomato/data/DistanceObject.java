/*
 * Holds one travel estimate: a travel mode plus a distance and a duration, each kept both as a
 * display string and as an Integer value. Instances are Serializable and are gathered into a list
 * by DistanceResponse.
 */
package com.application.zomato.data;

import java.io.Serializable;

public class DistanceObject implements Serializable {

    public TravelMode travelMode;

    public String distance;

    public String duration;

    public Integer distanceValue;

    public Integer durationValue;

    public enum TravelMode {
        DRIVING,
        WALKING,
        TRANSIT
    }

    /**
     * Leaves every field null, so each getter returns null until a setter or direct field write
     * fills it.
     */
    public DistanceObject (){}

    public String getDistance() {
        return distance;
    }

    public Integer getDistanceValue() {
        return distanceValue;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getDurationValue() {
        return durationValue;
    }

    public TravelMode getTravelMode() {
        return travelMode;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTravelMode(TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    /**
     * Fills all five fields at once; the two Integer arguments go into distanceValue and
     * durationValue, which have no setters and are otherwise written only through the public
     * fields.
     */
    public DistanceObject(TravelMode travelMode, String distance, String duration, Integer distanceDouble, Integer durationDouble) {
        this.travelMode = travelMode;
        this.distance = distance;
        this.duration = duration;
        this.distanceValue = distanceDouble;
        this.durationValue = durationDouble;
    }
}
