/*
 * Carries one bank offer's type, discount text, more-info title and body, and logo from JSON. Each
 * of these defaults to an empty string when its key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankOffers implements Serializable {

    @Expose
    @SerializedName("type")
    public String bankType = "";

    @Expose
    @SerializedName("discount_detail")
    public String discountDetail = "";

    @Expose
    @SerializedName("more_info")
    public String moreBody = "";

    @Expose
    @SerializedName("more_info_title")
    public String moreTitle = "";

    @Expose
    @SerializedName("logo_image")
    public String logoImage = "";


    /**
     * Returns true only for another BankOffers whose five strings all match by String.equals; null
     * or any other type gives false. The fields of this instance are dereferenced, so a null field
     * here throws NullPointerException. A null field in the other object just yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BankOffers) {
            BankOffers other = (BankOffers) obj;
            return bankType.equals(other.bankType) &&
                    logoImage.equals(other.logoImage) &&
                    discountDetail.equals(other.discountDetail) &&
                    moreTitle.equals(other.moreTitle) &&
                    moreBody.equals(other.moreBody);
        }

        return false;
    }

    public String getBankType() {
        return bankType;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getMoreBody() {
        return moreBody;
    }

    public String getMoreTitle() {
        return moreTitle;
    }
}
