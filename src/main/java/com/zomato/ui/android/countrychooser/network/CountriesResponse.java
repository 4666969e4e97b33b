/*
 * Holds the parsed countries reply; Gson fills countries, message and status from the JSON keys of
 * the same names. The presenter accepts it only when status is exactly "success" and countries is
 * non-empty. message is stored but the presenter never reads it.
 */
package com.zomato.ui.android.countrychooser.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.helpers.Country;

import java.io.Serializable;
import java.util.ArrayList;

public class CountriesResponse implements Serializable {

    @SerializedName("countries")
    @Expose
    private ArrayList<Country> countries;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * No-argument constructor; all fields stay null until deserialisation or the setters fill
     * them.
     */
    public CountriesResponse() {
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
