/*
 * Serializable Gson model for a status payload with an int show_popup_at, refund strings, a list
 * of status steps, a current status with its image, and a crystal image. currentStatus and
 * currentStatusImage have getters but no setters, so only deserialization fills them. Every object
 * field stays null when its key is absent.
 */
package com.library.zomato.ordering.crystal.repository;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.GetOrderStatusPayment.CurrentStatus;

import java.io.Serializable;
import java.util.List;

public class CrystalData implements Serializable {

    /**
     * Stays 0 when show_popup_at is absent from the JSON.
     */
    @Expose
    @SerializedName("show_popup_at")
    private int showPopupAt;

    /**
     * Source of the strings CrystalRefundData copies; may be null, and that constructor does not
     * guard against it.
     */
    @Expose
    @SerializedName("crystal_refund_strings")
    private CrystalRefundModel crystalRefundModel;

    /**
     * Null when status_data is missing, so callers that iterate the list must check for null
     * first.
     */
    @Expose
    @SerializedName("status_data")
    private List<CrystalObject> crystalObjectList;

    @Expose
    @SerializedName("current_status_image")
    private String currentStatusImage;

    /**
     * Java serialization of this object fails unless CurrentStatus is Serializable whenever this
     * field is set.
     */
    @Expose
    @SerializedName("current_status")
    private CurrentStatus currentStatus;

    @Expose
    @SerializedName("crystal_image")
    private String crystalImage;

    public String getCrystalImage() {
        return crystalImage;
    }

    public List<CrystalObject> getCrystalObjectList() {
        return crystalObjectList;
    }


    public CrystalRefundModel getCrystalRefundModel() {
        return crystalRefundModel;
    }

    public CurrentStatus getCurrentStatus() {
        return currentStatus;
    }

    public String getCurrentStatusImage() {
        return currentStatusImage;
    }

    public int getShowPopupAt() {
        return showPopupAt;
    }


    public void setCrystalImage(String crystalImage) {
        this.crystalImage = crystalImage;
    }

    public void setCrystalObjectList(List<CrystalObject> crystalObjectList) {
        this.crystalObjectList = crystalObjectList;
    }

    public void setCrystalRefundModel(CrystalRefundModel crystalRefundModel) {
        this.crystalRefundModel = crystalRefundModel;
    }

    public void setShowPopupAt(int showPopupAt) {
        this.showPopupAt = showPopupAt;
    }
}
