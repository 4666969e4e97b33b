/*
 * Gson model for a reply carrying a status, a title and a message. ResponseContainer wraps it
 * under the JSON key "response", so one parse yields the outer object and getResponse hands back
 * the inner one.
 */
package com.application.zomato.red.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestCallbackResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Non-static inner class holding the object parsed from the "response" key; getResponse
     * returns null when that key is absent.
     */
    public final class ResponseContainer {

        @Expose
        @SerializedName("response")
        private RequestCallbackResponse response;

        public final RequestCallbackResponse getResponse() {
            return this.response;
        }
    }
}
