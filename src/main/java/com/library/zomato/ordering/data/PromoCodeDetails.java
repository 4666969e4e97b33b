/*
 * Describes a promo code with plain string fields for its titles, button labels, icon and state.
 * An ApplyPopupObject holds the title, message and two button labels of the popup for applying the
 * code. Fields are public with getters but no setters, so values come from JSON reading or direct
 * assignment, and all start null.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoCodeDetails implements Serializable{

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("right_title")
    public String rightTitle;

    @Expose
    @SerializedName("button_title")
    public String buttonTitle;

    @Expose
    @SerializedName("right_button_title")
    public String rightButtonTitle;

    /**
     * The icon arrives as a plain string, not an icon object, and getIcon returns it unchanged.
     */
    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("apply_popup_obj")
    public ApplyPopupObject applyPopupObj;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getRightButtonTitle() {
        return rightButtonTitle;
    }

    public String getState() {
        return state;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getIcon() {
        return icon;
    }

    public ApplyPopupObject getApplyPopupObj() {
        return applyPopupObj;
    }

    /**
     * Nested popup model with getters only; when "apply_popup_obj" is absent, getApplyPopupObj
     * returns null.
     */
    public static class ApplyPopupObject implements Serializable{

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("msg")
        public String msg;

        @Expose
        @SerializedName("btn_label")
        public String btnLabel;

        @Expose
        @SerializedName("cancel_btn_label")
        public String cancelBtnLabel;


        public String getBtnLabel() {
            return btnLabel;
        }

        public String getCancelBtnLabel() {
            return cancelBtnLabel;
        }

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }
    }
}
