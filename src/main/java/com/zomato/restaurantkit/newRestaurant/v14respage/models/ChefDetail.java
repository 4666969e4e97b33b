/*
 * Read-only Gson model of a chef, with an id, name, description and data source; it has no
 * setters, so its values come only from deserialization. Container matches JSON that nests the
 * chef one level down under a chef_detail key.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChefDetail implements Serializable {

    /**
     * An absent chef_id leaves this int at 0.
     */
    @Expose
    @SerializedName("chef_id")
    private int chefId;

    @Expose
    @SerializedName("chef_name")
    private String chefName;

    @Expose
    @SerializedName("chef_description")
    private String chefDescription;

    @Expose
    @SerializedName("chef_data_source")
    private String chefDataSource;

    public String getChefDataSource() {
        return chefDataSource;
    }

    public String getChefDescription() {
        return chefDescription;
    }

    public int getChefId() {
        return chefId;
    }

    public String getChefName() {
        return chefName;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("chef_detail")
        public ChefDetail chefDetail;

        public ChefDetail getChefDetail() {
            return chefDetail;
        }
    }
}
