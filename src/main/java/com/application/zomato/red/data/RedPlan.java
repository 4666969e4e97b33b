/*
 * Carries one plan's details as Gson fills them from the plan JSON: type, currency and its affix,
 * duration, earned amount, description, id, text, price and its display text. Fields are public,
 * and the getters and setters are plain accessors over them.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedPlan implements Serializable {

    @Expose
    @SerializedName("plan_type")
    public java.lang.String planType;

    @Expose
    @SerializedName("currency")
    public java.lang.String currency;

    @Expose
    @SerializedName("currency_affix")
    public java.lang.String currenyAffix;

    /**
     * This is the only numeric field, so a missing "duration" key leaves 0, whereas the string
     * fields stay null.
     */
    @Expose
    @SerializedName("duration")
    public int duration;

    @Expose
    @SerializedName("earned_amount")
    public java.lang.String earnedAmount;

    @Expose
    @SerializedName("plan_desc")
    public java.lang.String planDescription;

    @Expose
    @SerializedName("plan_id")
    public java.lang.String planId;

    @Expose
    @SerializedName("plan_text")
    public java.lang.String planText;

    /**
     * Price arrives as a string beside priceDisplayText, so no arithmetic is done here, and the
     * two are filled independently from their own keys.
     */
    @Expose
    @SerializedName("price")
    public java.lang.String price;

    @Expose
    @SerializedName("price_display_text")
    public java.lang.String priceDisplayText;

    public java.lang.String getPlanType() {
        return planType;
    }

    public java.lang.String getCurrency() {
        return currency;
    }

    public java.lang.String getCurrenyAffix() {
        return currenyAffix;
    }

    public int getDuration() {
        return duration;
    }

    public java.lang.String getEarnedAmount() {
        return earnedAmount;
    }

    public java.lang.String getPlanDescription() {
        return planDescription;
    }

    public java.lang.String getPlanId() {
        return planId;
    }

    public java.lang.String getPlanText() {
        return planText;
    }

    public java.lang.String getPrice() {
        return price;
    }

    public java.lang.String getPriceDisplayText() {
        return priceDisplayText;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlanDescription(java.lang.String planDescription) {
        this.planDescription = planDescription;
    }

    public void setPlanId(java.lang.String planId) {
        this.planId = planId;
    }

    public void setPlanText(java.lang.String planText) {
        this.planText = planText;
    }

    public void setPlanType(java.lang.String planType) {
        this.planType = planType;
    }
}
