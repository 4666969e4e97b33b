/*
 * Gson fills the single field from the reply's "response" object; it stays null until parsed or
 * set, so callers check getResponse before reading.
 */
package com.zomato.commons.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope a generic {@link Response} arrives in.
 */
public class CommonResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
