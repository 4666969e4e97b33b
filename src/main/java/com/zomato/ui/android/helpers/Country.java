/*
 * Gson model of one country: each field is read from the JSON key in its SerializedName, and
 * @Expose keeps it when Gson is set to use exposed fields only. With no setters, values come only
 * from parsing; a missing key leaves an int at 0 and a String null.
 */
package com.zomato.ui.android.helpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country the app serves: its id, name, flag image and ISD calling code.
 */
public class Country implements Serializable {

    @SerializedName("country_id")
    @Expose
    private int countryId;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    @SerializedName("country_flag_url")
    @Expose
    private String countryFlagUrl;

    /**
     * Held as an int, so a leading plus sign or zeros are not kept.
     */
    @SerializedName("country_isd_code")
    @Expose
    private int countryIsdCode;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public int getCountryIsdCode() {
        return countryIsdCode;
    }
}
