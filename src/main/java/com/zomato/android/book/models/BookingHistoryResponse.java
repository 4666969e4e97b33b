package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a user's bookings; hasMore is 1 when another page follows, and the polling fields say
 * whether and how often (in seconds) pending bookings are refreshed.
 */
public class BookingHistoryResponse implements Serializable {

    @Expose
    @SerializedName("bookings")
    private ArrayList<BookingDetails> bookings;

    @Expose
    @SerializedName("has_more")
    private int hasMore;

    @Expose
    @SerializedName("polling_frequency")
    private int pollingFrequency;

    @Expose
    @SerializedName("continue_polling")
    private boolean continuePolling;

    public ArrayList<BookingDetails> getBookings() {
        return bookings;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getPollingFrequency() {
        return pollingFrequency;
    }

    public boolean getContinuePolling() {
        return continuePolling;
    }
}
