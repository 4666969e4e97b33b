/*
 * Holds one offer parsed from JSON: its text, type, offer type, sub text, image, minimum order
 * amount, auto-apply text and discount percentage. Container wraps one offer under the key offer.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZOffer implements Serializable{

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    @Expose
    @SerializedName("offer_text")
    public String offerText;

    public String getType() {
        return type;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("offer_type")
    public String offerType;

    @Expose
    @SerializedName("sub_text")
    public String subText;

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public double getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(double minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public String getAutoApplyText() {
        return autoApplyText;
    }

    public void setAutoApplyText(String autoApplyText) {
        this.autoApplyText = autoApplyText;
    }

    @Expose
    @SerializedName("image")
    public String offerImage;

    /**
     * A double, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("min_order_amount")
    public double minOrderAmount;

    @Expose
    @SerializedName("auto_apply_text")
    public String autoApplyText;

    @Expose
    @SerializedName("discount_percentage")
    public double discountPercentage;

    /**
     * Gson uses this constructor, so missing keys leave the strings empty and the numbers at 0.
     * offerImage gets no default here and stays null when its key is absent.
     */
    public ZOffer(){
        offerText = "";
        type = "";
        offerType = "";
        subText = "";
        minOrderAmount = 0;
        autoApplyText = "";
        discountPercentage = 0;
    }

    public double getDiscountPercentage(){ return discountPercentage; }

    public static class Container implements Serializable{
        @Expose
        @SerializedName("offer")
        public ZOffer offer;

        /**
         * Starts with an empty offer so getOffer is non-null until replaced.
         */
        public Container(){
            offer = new ZOffer();
        }

        public ZOffer getOffer() {
            return offer;
        }

        public void setOffer(ZOffer offer) {
            this.offer = offer;
        }

    }
}
