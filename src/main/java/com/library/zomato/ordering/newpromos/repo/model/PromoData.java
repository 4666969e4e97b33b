/*
 * Gson model for one promo block: @SerializedName binds each field to its JSON key, and the
 * setters let code build or change an instance after parsing. A missing key leaves its field at
 * the default, so isValid reads 0 and the strings and the voucher list read null.
 */
package com.library.zomato.ordering.newpromos.repo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher;

import java.util.List;

public class PromoData {
    /**
     * Kept as an int, so an absent key reads as 0.
     */
    @Expose
    @SerializedName("is_valid")
    private int isValid;
    @Expose
    @SerializedName("sub_title")
    private String subTitle;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("vouchers")
    private List<Voucher> vouchers = null;

    public int getIsValid() {
        return this.isValid;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public List<Voucher> getVouchers() {
        return this.vouchers;
    }

    public void setIsValid(int i) {
        this.isValid = i;
    }

    public void setSubTitle(String str) {
        this.subTitle = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setVouchers(List<Voucher> list) {
        this.vouchers = list;
    }
}
