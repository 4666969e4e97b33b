package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The result of adding or modifying a booking; the body wraps it under "response".
 */
public class AddBookingResponse extends BookingBaseResponse implements Serializable {

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        private AddBookingResponse response;

        public AddBookingResponse getResponse() {
            return response;
        }
    }
}
