/*
 * Serializable Gson model holding four nullable refund strings, each read from its matching
 * snake_case key, with plain getters and setters.
 */
package com.library.zomato.ordering.crystal.repository;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrystalRefundModel implements Serializable {

    /**
     * Becomes the subtitleText of CrystalRefundData.
     */
    @Expose
    @SerializedName("refund_to_zcredits_sub_string")
    private String refundToZcreditsSubString;

    /**
     * Becomes the refundButtonTitle of CrystalRefundData.
     */
    @Expose
    @SerializedName("crystal_refund_string")
    private String crystalRefundString;

    /**
     * Becomes the titleText of CrystalRefundData.
     */
    @Expose
    @SerializedName("refund_to_zcredits_string")
    private String refundToZcreditsString;

    /**
     * Becomes the refundSubtitle of CrystalRefundData.
     */
    @Expose
    @SerializedName("crystal_refund_sub_string")
    private String crystalRefundSubString;

    public String getCrystalRefundString() {
        return crystalRefundString;
    }

    public String getCrystalRefundSubString() {
        return crystalRefundSubString;
    }

    public String getRefundToZcreditsString() {
        return refundToZcreditsString;
    }

    public String getRefundToZcreditsSubString() {
        return refundToZcreditsSubString;
    }

    public void setCrystalRefundString(String crystalRefundString) {
        this.crystalRefundString = crystalRefundString;
    }

    public void setCrystalRefundSubString(String crystalRefundSubString) {
        this.crystalRefundSubString = crystalRefundSubString;
    }

    public void setRefundToZcreditsString(String refundToZcreditsString) {
        this.refundToZcreditsString = refundToZcreditsString;
    }

    public void setRefundToZcreditsSubString(String refundToZcreditsSubString) {
        this.refundToZcreditsSubString = refundToZcreditsSubString;
    }
}
