/*
 * Gson model of a subtab holding a subtitle and a timings object whose JSON timing array is
 * reduced to one string. The getters read only the first entry, and the setters store a
 * single-entry list. Container wraps a subtab under the subtab key that RamadanTab uses.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RamadanSubTab implements Serializable {

    @Expose @SerializedName("subtitle") public String subTitle;
    @Expose @SerializedName("timings") public Timings timings;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTiming() {
        if(timings != null)
            return timings.getTiming();
        else return "";
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTiming(String timing) {
        // Replaces any existing timings object, discarding every earlier entry.
        timings = new Timings();
        timings.setTiming(timing);
    }

    public static class Container implements Serializable {
        @Expose @SerializedName("subtab") public RamadanSubTab subTab;

        public RamadanSubTab getSubTab() {
            return subTab;
        }

        public void setSubTab(RamadanSubTab subTab) {
            this.subTab = subTab;
        }
    }

    public static class Timings implements Serializable {
        @Expose @SerializedName("timing") public ArrayList<String> timing;

        /**
         * Returns the first entry, or an empty string when the array is missing or empty; later
         * entries are ignored.
         */
        public String getTiming() {
            if (timing != null && !timing.isEmpty())
                return timing.get(0);
            else return "";
        }

        public void setTiming(String timing) {
            this.timing = new ArrayList<>();
            this.timing.add(timing);
        }
    }

}
