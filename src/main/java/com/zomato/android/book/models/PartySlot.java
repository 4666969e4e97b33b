/*
 * Gson maps one party-size entry of an availability response here. The getters then reconcile
 * fields that may arrive under different keys. Availability falls back to status, and the slot
 * list falls back through three fields in turn, so readers get a value whichever key was filled.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One party size and its time slots; availability is 1 when the size can be booked.
 */
public class PartySlot implements Serializable {

    @Expose
    @SerializedName("party_size")
    private Integer partySize;

    @Expose
    @SerializedName("available")
    private Integer availability;

    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("deal_keys")
    private List<String> dealKeys;

    @Expose
    @SerializedName("deal_slots")
    private ArrayList<DealSlot> dealSlots;

    @Expose
    @SerializedName("time_slots")
    private ArrayList<DealSlot> timeSlots;

    @Expose
    @SerializedName("slots")
    private ArrayList<DealSlot> slots;

    /**
     * Boxed, so it stays null rather than false until setSelected runs, and unboxing getSelected()
     * before then throws NullPointerException.
     */
    private Boolean selected;

    public Integer getPartySize() {
        return partySize;
    }

    public void setPartySize(Integer partySize) {
        this.partySize = partySize;
    }

    // Callers name one state "status" (set by the Medio screen) and "available" (read by the guest
    // adapter), and one slot list "deal_slots", "time_slots" and "slots": each reads the other when unset.
    public Integer getAvailability() {
        // Example: JSON with "status": 1 and no "available" gives 1; when both are set,
        // "available" wins. Null only when both are absent.
        return availability != null ? availability : status;
    }

    /**
     * Writes only availability, so once this is set, a status set through setStatus no longer
     * shows through getAvailability.
     */
    public void setAvailable(Integer available) {
        this.availability = available;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getDealKeys() {
        return dealKeys;
    }

    public ArrayList<DealSlot> getDealSlots() {
        return dealSlots;
    }

    public void setDealSlots(ArrayList<DealSlot> dealSlots) {
        this.dealSlots = dealSlots;
    }

    public ArrayList<DealSlot> getTimeSlots() {
        // The lookup order is time_slots, then slots, then deal_slots, so an entry with only
        // "deal_slots" still yields that list here. Null only when all three are missing.
        return timeSlots != null ? timeSlots : getSlots();
    }

    public void setTimeSlots(ArrayList<DealSlot> timeSlots) {
        this.timeSlots = timeSlots;
    }

    public ArrayList<DealSlot> getSlots() {
        return slots != null ? slots : dealSlots;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
