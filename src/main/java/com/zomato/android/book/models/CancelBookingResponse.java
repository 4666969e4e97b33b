package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The result of cancelling a booking; the body wraps it under "response".
 */
public class CancelBookingResponse extends BookingBaseResponse implements Serializable {

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        private CancelBookingResponse response;

        public CancelBookingResponse getResponse() {
            return response;
        }
    }
}
