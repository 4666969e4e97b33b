/*
 * Carries two Gson-mapped strings, read from the reply's "status" and "message" keys; either stays
 * null when the reply leaves it out.
 */
package com.zomato.commons.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The generic API reply: "success" or "failed", and the message to show.
 */
public class Response implements Serializable {

    /**
     * Stored as received; nothing here checks it against the two values named above.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
