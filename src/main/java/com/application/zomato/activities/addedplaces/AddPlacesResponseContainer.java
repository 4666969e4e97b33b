/*
 * Gson wrapper for the added places reply. The top-level "response" object is read into an
 * AddedPlacesResponse and returned by the getter, which gives null when the key is absent.
 */
package com.application.zomato.activities.addedplaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddPlacesResponseContainer implements Serializable {

    @SerializedName("response")
    @Expose
    private AddedPlacesResponse response;

    public AddedPlacesResponse getResponse() {
        return response;
    }
}
