/*
 * Carries one country row for the adapter: id, name, flag URL and numeric ISD code. The presenter
 * fills it from a Country, and it is read when a row is bound and when it is clicked.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.io.Serializable;

public class CountryItemData extends CustomRecyclerViewData implements Serializable {

    private int mCountryId;
    private String countryName;
    /**
     * Stored as an int, so the adapter adds the + itself and the result intent carries the code as
     * an int extra.
     */
    private int countryCode;
    private String countryFlagUrl;

    /**
     * Parameter order differs from field order: the flag URL comes before the ISD code.
     */
    public CountryItemData(int mCountryId, String countryName, String countryFlagUrl, int countryCode) {
        this.mCountryId = mCountryId;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.countryFlagUrl = countryFlagUrl;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getmCountryId() {
        return mCountryId;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryFlagUrl(String countryFlagUrl) {
        this.countryFlagUrl = countryFlagUrl;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setmCountryId(int mCountryId) {
        this.mCountryId = mCountryId;
    }
}
