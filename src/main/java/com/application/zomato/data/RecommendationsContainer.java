/*
 * Holds a Gson-mapped recommendations response: a list of wrapped recommendations plus location,
 * app-update, red data and online-order promotion fields. Getters mostly return fields as parsed.
 * The list getter unwraps each container, and the two promotion getters turn a missing value into
 * an empty string so callers need no null check.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.restaurantkit.newRestaurant.data.RedData;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendationsContainer implements Serializable {
    @Expose
    @SerializedName("recommendations")
    public ArrayList<Recommendation.Container> recommendationsContainer;

    @Expose
    @SerializedName("location_id")
    public String locationId;

    @Expose
    @SerializedName("location_type")
    public String locationType;

    @Expose
    @SerializedName("app_update_prompt")
    public AppUpdateDetails appUpdateDetails;

    @Expose
    @SerializedName("red_data")
    public RedData redData;

    @Expose
    @SerializedName("o2_promotional_text")
    public String onlineOrderPromotionalText;

    @Expose
    @SerializedName("o2_promotional_filter_param")
    public String onlineOrderFilterParam;

    public AppUpdateDetails getAppUpdateDetails() {
        return appUpdateDetails;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationType() {
        return locationType;
    }

    /**
     * Returns "" in place of null, so a response without "o2_promotional_filter_param" yields an
     * empty string; getOnlineOrderPromotionalText below does the same for its field.
     */
    public String getOnlineOrderFilterParam() {
        if(onlineOrderFilterParam == null)
            return "";
        else
            return onlineOrderFilterParam;
    }

    public String getOnlineOrderPromotionalText() {
        if(onlineOrderPromotionalText == null)
            return "";
        else
            return onlineOrderPromotionalText;
    }

    /**
     * Builds a fresh list by unwrapping each container in order, so three containers give three
     * recommendations. A null container list gives an empty list, never null.
     */
    public ArrayList<Recommendation> getRecommendations(){
        ArrayList<Recommendation> rec = new ArrayList<>();

        if(recommendationsContainer!=null){
            for(Recommendation.Container c : recommendationsContainer){
                rec.add(c.getRecommendation());
            }

        }

        return rec;
    }

    /**
     * Unlike getRecommendations, returns the parsed field itself, which is null when the key was
     * absent.
     */
    public ArrayList<Recommendation.Container> getRecommendationsContainer() {
        return recommendationsContainer;
    }

    public RedData getRedHomeData() {
        return redData;
    }
}
