/*
 * Models a plan-page section, a Sections subtype, with a heading, subheading, image and a list of
 * DeeplinkRestaurantCompact tiles read by Gson.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestaurantsPlanSection extends Sections{

    @Expose
    @SerializedName("heading")
    public String heading;

    /**
     * Filled from the "restaurants" key, not "tilesData", and left null when that key is missing.
     */
    @Expose
    @SerializedName("restaurants")
    private ArrayList<DeeplinkRestaurantCompact> tilesData;

    @Expose
    @SerializedName("subheading")
    public String subHeading;

    @Expose
    @SerializedName("image")
    public String image;

    public String getHeading() {
        return heading;
    }

    public String getImage() {
        return image;
    }

    public String getSubHeading() {
        return subHeading;
    }

    /**
     * Returns the stored list itself, so callers that add or remove tiles change this section's
     * contents.
     */
    public ArrayList<DeeplinkRestaurantCompact> getTilesData() {
        return tilesData;
    }

    public void setHeading(String heading) {

        this.heading = heading;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public void setTilesData(ArrayList<DeeplinkRestaurantCompact>  tilesData){
        this.tilesData = tilesData;
    }
}
