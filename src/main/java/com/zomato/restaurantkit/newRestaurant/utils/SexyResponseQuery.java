/*
 * Holds one response cache row, with one public field per RESPONSECACHE column;
 * ResponseCacheHelper reads and writes these fields directly.
 */
package com.zomato.restaurantkit.newRestaurant.utils;

public class SexyResponseQuery {

    public String url;
    public byte[] object;
    public long timeLive;
    public long timestamp;
    public long zomatoId;
    public String type;

    public SexyResponseQuery() {}

    public SexyResponseQuery(String url, byte[] object) {
        this.url = url;
        this.object = object;
    }

    /**
     * The int timeLive is widened to long, while timestamp and zomatoId stay 0 and type stays
     * null.
     */
    public SexyResponseQuery(String url, byte[] object, int timeLive) {
        this.url = url;
        this.object = object;
        this.timeLive = timeLive;
    }

    public SexyResponseQuery(String url, String type, long timeLive, long timestamp, long zomatoId, byte[] object) {
        this.url = url;
        this.object = object;
        this.timeLive = timeLive;
        this.timestamp = timestamp;
        this.zomatoId = zomatoId;
        this.type = type;
    }
}
