/*
 * Gson wrapper that maps the JSON key data to a list of PromoData; the list is read-only here and
 * null when the key is absent.
 */
package com.library.zomato.ordering.newpromos.repo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vouchers {
    @Expose
    @SerializedName("data")
    private List<PromoData> promoDataList = null;

    public final List<PromoData> getPromoDataList() {
        return this.promoDataList;
    }
}
