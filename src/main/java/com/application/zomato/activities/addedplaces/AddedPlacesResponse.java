/*
 * Gson model for the inner response object: a status string and the list of added places, which
 * arrives under a second, nested "response" key. The activity shows the list only when the status
 * equals "success".
 */
package com.application.zomato.activities.addedplaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AddedPlacesResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private ArrayList<AddedPlace> addedPlaces;

    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<AddedPlace> getAddedPlaces() {
        return addedPlaces;
    }

    public String getStatus() {
        return status;
    }
}
