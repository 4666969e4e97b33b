/*
 * Reads a configuration payload whose "response" key, through RedConfigContainer, carries two
 * integer flags and a Showcase.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Showcase;

import java.io.Serializable;

public class RedConfig implements Serializable {

    @Expose
    @SerializedName("is_city_red")
    public int isRedEnabled;

    @Expose
    @SerializedName("is_user_red")
    public int isUserRedEnabled;

    @Expose
    @SerializedName("showcase")
    public Showcase redShowcase;

    public int getIsRedEnabled() {
        return isRedEnabled;
    }

    public Showcase getRedShowcase() {
        return redShowcase;
    }

    public void setIsRedEnabled(int isRedEnabled) {
        this.isRedEnabled = isRedEnabled;
    }

    /**
     * Turns the integer flag into a boolean by comparing it with 1: a value of 1 gives true, while
     * 0, 2 or a missing key (which leaves 0) give false.
     */
    public boolean getIsUserRedEnabled() {
        return (isUserRedEnabled == 1) ? true : false;
    }


    public static class RedConfigContainer {
        @Expose
        @SerializedName("response")
        public RedConfig redConfig;
    }
}
