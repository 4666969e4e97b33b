/*
 * Gson fills one day of booking availability from a response, the @SerializedName keys mapping
 * JSON names onto the private fields. The public date field and the selected flag have no key and
 * are set only by code. getDate and setDate work on the string form, not on the Date.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One bookable day: its "yyyy-MM-dd" date, availability (1 when bookable), the deals that apply
 * and its time slots. date holds the same day as a Date for slots built on the device.
 */
public class DateSlot implements Serializable {

    /**
     * Public and bound to no JSON key, so code sets it directly; getDate and setDate never read or
     * write it.
     */
    public Date date;

    @Expose
    @SerializedName("date")
    private String dateString;

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("available")
    private Integer availability;

    @Expose
    @SerializedName("deals")
    private List<String> deals;

    @Expose
    @SerializedName("deal_slots")
    private ArrayList<DealSlot> dealSlots;

    /**
     * Bound to no JSON key; false until setSelected is called.
     */
    private boolean selected;

    /**
     * Returns the text from the "date" key, not the date field, so callers wanting a Date must
     * parse it or read the field.
     */
    public String getDate() {
        return dateString;
    }

    public void setDate(String date) {
        this.dateString = date;
    }

    public String getTime() {
        return time;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the response has no "available" key; setAvailable boxes its int into this same
     * field.
     */
    public Integer getAvailability() {
        return availability;
    }

    public void setAvailable(int available) {
        this.availability = available;
    }

    public List<String> getDeals() {
        return deals;
    }

    public ArrayList<DealSlot> getDealSlots() {
        return dealSlots;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
