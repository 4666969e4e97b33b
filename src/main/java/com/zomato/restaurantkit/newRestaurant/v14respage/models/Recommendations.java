/*
 * Gson model of a recommendation with an id, a foodies count, summary text and activity objects,
 * which the JSON nests in ActivityObject.Container wrappers. The getter and setter unwrap and
 * rewrap them. The instance initializer supplies defaults for keys that are missing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.ActivityObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Recommendations implements Serializable {

    @Expose @SerializedName("id") public int id;
    @Expose @SerializedName("foodies_count") public int foodiesCount;
    @Expose @SerializedName("objects") public ArrayList<ActivityObject.Container>
            activityObjectContainers;
    @Expose @SerializedName("template_text") public String summary;

    {
        id = 0;
        summary = "";
        // Starting with an empty list lets getActivityObjects and setActivityObjects loop over it
        // without a null check when the objects key is absent.
        activityObjectContainers = new ArrayList<>();
    }

    /**
     * Builds a new list on each call, so changes to the returned list do not reach the stored
     * containers.
     */
    public ArrayList<ActivityObject> getActivityObjects() {
        ArrayList<ActivityObject> activityObjects = new ArrayList<>();
        for (ActivityObject.Container container : activityObjectContainers)
            activityObjects.add(container.getObject());
        return activityObjects;
    }

    public int getFoodiesCount() {
        return foodiesCount;
    }

    public int getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public void setActivityObjects(ArrayList<ActivityObject> activityObjects) {
        // Clears and rewrites the existing list. activityObjects must not be null, or the loop
        // throws NullPointerException after the list has already been emptied.
        activityObjectContainers.clear();
        for (ActivityObject object : activityObjects) {
            ActivityObject.Container container = new ActivityObject.Container();
            container.setobject(object);
            activityObjectContainers.add(container);
        }
    }

    public void setFoodiesCount(int foodiesCount) {
        this.foodiesCount = foodiesCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
