/*
 * Describes one pre-order slot read from JSON: a numeric id, an availability value and three
 * display strings. The nested Container holds one slot under the "slot" key and starts with an
 * empty slot rather than null.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreOrderSlot implements Serializable {

    @Expose
    @SerializedName("id")
    private int id = 0;
    /**
     * Availability is kept as an int, not a boolean, and no conversion is done here, so callers
     * must compare the number themselves.
     */
    @Expose
    @SerializedName("is_available")
    private int isAvailable = 0;

    @Expose
    @SerializedName("title")
    private String title = "";
    @Expose
    @SerializedName("subtitle")
    private String subtitle = "";

    @Expose
    @SerializedName("description")
    private String description = "";

    public String getDescription() {
        return description;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    /**
     * Reads the field mapped from the "id" key; setSlotId writes the same field.
     */
    public int getSlotId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setSlotId(int id) {
        this.id = id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public static class Container implements Serializable, Cloneable {


        @Expose
        @SerializedName("slot")
        private PreOrderSlot preOrderSlot = new PreOrderSlot();

        public PreOrderSlot getPreOrderSlot() {
            return preOrderSlot;
        }


        public void setPreOrderSlot(PreOrderSlot preOrderSlot) {
            this.preOrderSlot = preOrderSlot;
        }
    }
}
