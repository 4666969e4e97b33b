/*
 * Serializable holder for one photo upload batch: restaurant id and name, an upload id, a
 * timestamp, two trigger labels and the list of UploadObject items to send. All members are plain
 * getters and setters except setUploadObjects, which also recomputes the photo count, so a later
 * setUploadObjects call overrides any value given to setTotalPhotosToUpload.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.data;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadObjectWrapper implements Serializable {
    private String jumboTrigger;
    private String resName;
    private int restaurantId;
    /**
     * The retry action in UploadObjectAeroBarListener fills this with seconds since the epoch
     * (milliseconds divided by 1000), not milliseconds.
     */
    private long timestamp;
    private int totalPhotosToUpload;
    private int uploadId;
    private String triggerSource;
    private ArrayList<UploadObject> uploadObjects;

    public String getJumboTrigger() {
        return jumboTrigger;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return resName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTotalPhotosToUpload() {
        return totalPhotosToUpload;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public int getUploadId() {
        return uploadId;
    }

    public ArrayList<UploadObject> getUploadObjects() {
        return uploadObjects;
    }

    public void setJumboTrigger(String jumboTrigger) {
        this.jumboTrigger = jumboTrigger;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantName(String resName) {
        this.resName = resName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalPhotosToUpload(int totalPhotosToUpload) {
        this.totalPhotosToUpload = totalPhotosToUpload;
    }

    public void setTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
    }

    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadObjects(ArrayList<UploadObject> uploadObjects) {
        this.uploadObjects = uploadObjects;
        // Keeps the count in step with the list, e.g. a list of 3 items sets the total to 3; a
        // null list throws NullPointerException here after the field has already been assigned.
        totalPhotosToUpload = uploadObjects.size();
    }
}
