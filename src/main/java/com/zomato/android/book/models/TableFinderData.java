/*
 * A plain holder with no Gson keys, filled only through its setters. Being Serializable, it can be
 * written out whole, nested request included. Each search value is a string, so nothing is parsed
 * or checked when it is stored.
 */
package com.zomato.android.book.models;

import java.io.Serializable;

/**
 * What the table finder searched for: party size, "dd/MM/yyyy" date and times, and the booking
 * request it goes on to, if any.
 */
public class TableFinderData implements Serializable {

    /**
     * Kept as a string, for example "4", so callers parse it before using it as a count.
     */
    private String partySize;
    private String selectedDate;
    private String selectedTime;
    /**
     * Held apart from selectedTime; setting one never changes the other.
     */
    private String defaultTime;
    private String selectedDisplayTime;
    /**
     * Null until setAddBooking is called.
     */
    private AddBookingRequest addBooking;

    public String getPartySize() {
        return partySize;
    }

    public void setPartySize(String partySize) {
        this.partySize = partySize;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public String getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    public String getSelectedDisplayTime() {
        return selectedDisplayTime;
    }

    public void setSelectedDisplayTime(String selectedDisplayTime) {
        this.selectedDisplayTime = selectedDisplayTime;
    }

    public AddBookingRequest getAddBooking() {
        return addBooking;
    }

    public void setAddBooking(AddBookingRequest addBooking) {
        this.addBooking = addBooking;
    }
}
