/*
 * Plain card-flow result with public code, message and event fields. Both constructors leave any
 * unset field at 0 or null. toString is final and prints all three fields.
 */
package com.pelnenix.pineperks.model;

public class PLCardResponse {
    public int responseCode;
    public String responseMessage;
    public String event;

    public PLCardResponse() {
    }

    public PLCardResponse(int responseCode, String responseMessage, String event) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.event = event;
    }

    @Override
    public final String toString() {
        return "PLCardResponse{" +
                "responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                ", event='" + event + '\'' +
                '}';
    }
}
