/*
 * Gson model of the pay cart page response. Each @SerializedName field binds one JSON key, and the
 * nested static classes model the extra_data, toast, ribbon and ribbon header objects. The getters
 * only return the public fields, so callers may read either one. Flags and numbers use boxed
 * Boolean and Integer types, so a key missing from the JSON leaves null. Callers must check for
 * null before unboxing, since null is not the same as false or zero. Every class declared here
 * implements Serializable, so the whole page can be carried through Java serialization.
 */
package com.application.zomato.zomatoPayV3.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.NonAvailableOrderItem;
import com.library.zomato.ordering.data.Order;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.lib.data.action.BlockerItemData;
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.List;

import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData;

/**
 * The pay cart page. inputAmountData is not read from the response: the view model fills it from
 * the curated input amount snippet.
 */
public class ZomatoPayV3CartPageResponse extends BaseTrackingData implements Serializable {

    @SerializedName("input_amount_snippet")
    @Expose
    public SnippetResponseData inputAmountSnippet;

    public InputTextDataType4 inputAmountData;

    @SerializedName("items")
    @Expose
    public List<SnippetResponseData> items;

    @SerializedName("extra_data")
    @Expose
    public ExtraData extraData;

    /**
     * The JSON key "header" is bound to a field named toolbarData. Renaming the Java field does
     * not affect parsing, but changing the annotation string breaks it.
     */
    @SerializedName("header")
    @Expose
    public ZomatoPayV3HeaderData toolbarData;

    @SerializedName("top_sticky_snippet")
    @Expose
    public SnippetResponseData topStickySnippetData;

    @SerializedName("ribbon")
    @Expose
    public RibbonData ribbon;

    @SerializedName("button")
    @Expose
    public ButtonData button;

    @SerializedName("payment_sdk_data")
    @Expose
    public GenericPaymentSdkData paymentSdkData;

    @SerializedName("promo_applied_success_action")
    @Expose
    public ActionItemData promoAppliedSuccessAction;

    @SerializedName("success_action")
    @Expose
    public ActionItemData successActionData;

    @SerializedName("blocker_item")
    @Expose
    public BlockerItemData blockerItemData;

    /**
     * This is null when the key is absent. Unboxing it straight into a boolean would then throw a
     * NullPointerException.
     */
    @SerializedName("should_proceed_to_pay")
    @Expose
    public Boolean shouldProceedToPay;

    /**
     * The getter is named isOfflineMode, but it still returns the boxed value, which can be null.
     */
    @SerializedName("is_offline_mode")
    @Expose
    public Boolean offlineMode;

    /**
     * The response value is kept as a raw string and is not parsed in this class.
     */
    @SerializedName("postback_params")
    @Expose
    public String postBackParams;

    @SerializedName("current_config")
    @Expose
    public String currentConfig;

    /**
     * These are the response's unavailable items, held as NonAvailableOrderItem.Container entries.
     * The list is null, not empty, when the key is missing.
     */
    @SerializedName("items_not_available")
    @Expose
    public List<NonAvailableOrderItem.Container> nonAvailableOrderItem;

    @SerializedName("updated_order")
    @Expose
    public Order updatedOrder;

    public SnippetResponseData getInputAmountSnippet() {
        return inputAmountSnippet;
    }

    public InputTextDataType4 getInputAmountData() {
        return inputAmountData;
    }

    public void setInputAmountData(InputTextDataType4 inputAmountData) {
        this.inputAmountData = inputAmountData;
    }

    public List<SnippetResponseData> getItems() {
        return items;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public ZomatoPayV3HeaderData getToolbarData() {
        return toolbarData;
    }

    public SnippetResponseData getTopStickySnippetData() {
        return topStickySnippetData;
    }

    public RibbonData getRibbon() {
        return ribbon;
    }

    public ButtonData getButton() {
        return button;
    }

    public GenericPaymentSdkData getPaymentSdkData() {
        return paymentSdkData;
    }

    public ActionItemData getPromoAppliedSuccessAction() {
        return promoAppliedSuccessAction;
    }

    public ActionItemData getSuccessActionData() {
        return successActionData;
    }

    public BlockerItemData getBlockerItemData() {
        return blockerItemData;
    }

    public Boolean getShouldProceedToPay() {
        return shouldProceedToPay;
    }

    public Boolean isOfflineMode() {
        return offlineMode;
    }

    public String getPostBackParams() {
        return postBackParams;
    }

    public String getCurrentConfig() {
        return currentConfig;
    }

    public List<NonAvailableOrderItem.Container> getNonAvailableOrderItem() {
        return nonAvailableOrderItem;
    }

    public Order getUpdatedOrder() {
        return updatedOrder;
    }

    /**
     * Page-wide settings: the currency format of the amount inputs and what the page does after
     * a refresh.
     */
    public static class ExtraData implements Serializable {

        @SerializedName("currency")
        @Expose
        public String currency;

        /**
         * This is a boxed Integer, so an absent key gives null rather than any default format.
         */
        @SerializedName("currency_comma_type")
        @Expose
        public Integer currencyCommaType;

        @SerializedName("replace_point_with_decimal_separator")
        @Expose
        public Boolean replacePointWithDecimalSeparator;

        @SerializedName("disable_grouping")
        @Expose
        public Boolean disableGrouping;

        @SerializedName("hide_payment_button")
        @Expose
        public Boolean hidePaymentButton;

        /**
         * This is an Integer read through getUpdateLocation. It is null when the server omits it.
         */
        @SerializedName("update_location")
        @Expose
        public Integer updateLocation;

        @SerializedName("toast")
        @Expose
        public ToastData toast;

        @SerializedName("processing_payment_title")
        @Expose
        public TextData processingPaymentTitle;

        @SerializedName("payment_confirm_action")
        @Expose
        public ActionItemData paymentConfirmActionItemData;

        public Boolean getHidePaymentButton() {
            return hidePaymentButton;
        }

        public Integer getUpdateLocation() {
            return updateLocation;
        }

        public ToastData getToast() {
            return toast;
        }

        public TextData getProcessingPaymentTitle() {
            return processingPaymentTitle;
        }

        public ActionItemData getPaymentConfirmActionItemData() {
            return paymentConfirmActionItemData;
        }
    }

    /**
     * Holds only the toast's text from extra_data. A null toast or a null text means there is
     * nothing to show.
     */
    public static class ToastData implements Serializable {

        @SerializedName("text")
        @Expose
        public String text;

        public String getText() {
            return text;
        }
    }

    /**
     * The strip above the cart, with an optional header line on top of it.
     */
    public static class RibbonData implements Serializable {

        /**
         * The title, bg_color and image keys here are read from the ribbon object itself, not from
         * its header.
         */
        @SerializedName("title")
        @Expose
        public TextData titleData;

        @SerializedName("bg_color")
        @Expose
        public ColorData bgColor;

        @SerializedName("image")
        @Expose
        public ImageData imageData;

        @SerializedName("header")
        @Expose
        public RibbonHeaderData header;
    }

    /**
     * This uses the same title and bg_color keys as RibbonData but has no image or header field,
     * so headers cannot nest further.
     */
    public static class RibbonHeaderData implements Serializable {

        @SerializedName("title")
        @Expose
        public TextData titleData;

        @SerializedName("bg_color")
        @Expose
        public ColorData bgColor;
    }
}
