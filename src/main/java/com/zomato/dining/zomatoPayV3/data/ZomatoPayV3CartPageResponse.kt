/*
 * Describes the pay cart page as Gson reads it, with each wire name set by SerializedName. Every
 * constructor field is nullable with a null default, so a key missing from the answer leaves its
 * field null and readers must handle that. ExtraData carries the page's currency settings and an
 * optional ToastData. RibbonData draws the strip above the cart and may carry a RibbonHeaderData
 * above it. The response and each nested class here implement Serializable, since Java
 * serialization of the page fails on any non-transient field whose object is not serializable.
 */
package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import java.io.Serializable

/**
 * The pay cart page. inputAmountData is not read from the response: the view model fills it from
 * the curated input amount snippet. postBackParams and currentConfig go back with the next cart
 * call.
 */
class ZomatoPayV3CartPageResponse(
    @SerializedName("input_amount_snippet")
    @Expose
    val inputAmountSnippet: SnippetResponseData? = null,

    @SerializedName("items")
    @Expose
    val items: List<SnippetResponseData>? = null,

    @SerializedName("extra_data")
    @Expose
    val extraData: ExtraData? = null,

    @SerializedName("header")
    @Expose
    val toolbarData: ZomatoPayV3HeaderData? = null,

    @SerializedName("top_sticky_snippet")
    @Expose
    val topStickySnippetData: SnippetResponseData? = null,

    @SerializedName("ribbon")
    @Expose
    val ribbon: RibbonData? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("payment_sdk_data")
    @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,

    @SerializedName("promo_applied_success_action")
    @Expose
    val promoAppliedSuccessAction: ActionItemData? = null,

    @SerializedName("success_action")
    @Expose
    val successActionData: ActionItemData? = null,

    @SerializedName("blocker_item")
    @Expose
    val blockerItemData: BlockerItemData? = null,

    @SerializedName("should_proceed_to_pay")
    @Expose
    val shouldProceedToPay: Boolean? = null,

    @SerializedName("is_offline_mode")
    @Expose
    val isOfflineMode: Boolean? = null,

    @SerializedName("postback_params")
    @Expose
    val postBackParams: String? = null,

    @SerializedName("current_config")
    @Expose
    val currentConfig: String? = null
) : BaseTrackingData(), Serializable {

    // Declared in the class body rather than the constructor, and without the Expose and
    // SerializedName marks the other fields carry. It is a var so it can be set after the object
    // is built, and it stays null until then.
    var inputAmountData: InputTextDataType4? = null

    /**
     * Page-wide settings: the currency format of the amount inputs and what the page does after
     * a refresh.
     */
    class ExtraData(
        @SerializedName("currency")
        @Expose
        val currency: String? = null,

        @SerializedName("currency_comma_type")
        @Expose
        val currencyCommaType: Int? = null,

        @SerializedName("replace_point_with_decimal_separator")
        @Expose
        val replacePointWithDecimalSeparator: Boolean? = null,

        @SerializedName("disable_grouping")
        @Expose
        val disableGrouping: Boolean? = null,

        @SerializedName("hide_payment_button")
        @Expose
        val hidePaymentButton: Boolean? = null,

        @SerializedName("update_location")
        @Expose
        val updateLocation: Int? = null,

        @SerializedName("toast")
        @Expose
        val toast: ToastData? = null,

        @SerializedName("processing_payment_title")
        @Expose
        val processingPaymentTitle: TextData? = null,

        @SerializedName("payment_confirm_action")
        @Expose
        var paymentConfirmActionItemData: ActionItemData? = null
    ) : Serializable

    // A toast's text, sent under ExtraData's "toast" key. Both the object and its text may be
    // null, so a reader has to check both before showing anything.
    class ToastData(
        @SerializedName("text")
        @Expose
        val text: String? = null
    ) : Serializable

    /**
     * The strip above the cart, with an optional header line on top of it.
     */
    class RibbonData(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,

        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,

        @SerializedName("image")
        @Expose
        val imageData: ImageData? = null,

        @SerializedName("header")
        @Expose
        val header: RibbonHeaderData? = null
    ) : Serializable

    // The header line drawn above a ribbon, reached through RibbonData.header. It carries only a
    // title and a background color, with no image, unlike the ribbon itself.
    class RibbonHeaderData(
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,

        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null
    ) : Serializable
}
