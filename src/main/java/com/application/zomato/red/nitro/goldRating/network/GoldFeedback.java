package com.application.zomato.red.nitro.goldRating.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a submitted gold feedback: the status, which must be "success", and an optional message
 * for the member.
 */
public class GoldFeedback implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Wrapper matching the JSON envelope, where the reply sits under the "response" key.
     */
    public static class Container implements Serializable {
        @SerializedName("response")
        @Expose
        private GoldFeedback response;

        public GoldFeedback getResponse() {
            return response;
        }
    }
}
