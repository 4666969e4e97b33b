/*
 * Gson reads an availability answer into lists and numbers that stay null or 0 when their keys are
 * absent. The getters hand out the stored lists themselves, so a caller's changes to them show in
 * this object.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Availability of a restaurant: bookable dates and party sizes, the party size range, deals,
 * booking conditions, a note and an optional popup of snippets.
 */
public class CheckAvailabilityResponse extends BookingBaseResponse implements Serializable {

    @Expose
    @SerializedName("date_slots")
    private ArrayList<DateSlot> dateSlots;

    /**
     * The field and its getter spell it partyslots, while the JSON key is "party_slots".
     */
    @Expose
    @SerializedName("party_slots")
    private ArrayList<PartySlot> partyslots;

    /**
     * Both bounds are 0 when their keys are absent, so a 0 here may mean the key was missing.
     */
    @Expose
    @SerializedName("min_party_size")
    private int minPartySize;

    @Expose
    @SerializedName("max_party_size")
    private int maxPartySize;

    @Expose
    @SerializedName("deals")
    private ArrayList<Deal> deals;

    @Expose
    @SerializedName("conditions")
    private ArrayList<Conditions> conditions;

    /**
     * Null when the response has no note.
     */
    @Expose
    @SerializedName("note")
    private String note;

    /**
     * Null when "popup_data" is absent; its snippets list can also be null.
     */
    @Expose
    @SerializedName("popup_data")
    private CatalystPopupData popupData;

    public ArrayList<DateSlot> getDateSlots() {
        return dateSlots;
    }

    public ArrayList<PartySlot> getPartyslots() {
        return partyslots;
    }

    public int getMinPartySize() {
        return minPartySize;
    }

    public int getMaxPartySize() {
        return maxPartySize;
    }

    public ArrayList<Deal> getDeals() {
        return deals;
    }

    public ArrayList<Conditions> getConditions() {
        return conditions;
    }

    public String getNote() {
        return note;
    }

    public CatalystPopupData getPopupData() {
        return popupData;
    }

    /**
     * Snippets shown in a popup over the availability screen.
     */
    public static class CatalystPopupData implements Serializable {

        @Expose
        @SerializedName("snippets")
        private List<SnippetResponseData> snippets;

        public List<SnippetResponseData> getSnippets() {
            return snippets;
        }
    }
}
