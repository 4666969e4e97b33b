/*
 * Describes the JSON payload of a generic cart page as a tree of Gson-mapped data classes, where
 * each property is bound by @SerializedName to a snake_case key and marked @Expose. The top-level
 * response carries status, message and cart id, the snippet lists, and nested objects that
 * configure page styling, the header and the bottom areas. The nested classes group those
 * sub-objects. Every property is nullable, so any missing key leaves a null that readers must
 * check.
 */
package com.application.zomato.genericcart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleSubtitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.button.UnlockButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor and
 * any subset of fields can be supplied. postback_params is kept as a raw String rather than parsed
 * into an object.
 */
data class GenericCartPageResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("cart_id")
    @Expose
    val cartId: String? = null,
    @SerializedName("page_config")
    @Expose
    val pageConfig: PageUIConfig? = null,
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("header_snippets")
    @Expose
    val headerSnippets: List<SnippetResponseData>? = null,
    @SerializedName("header_config")
    @Expose
    val headerConfig: HeaderConfig? = null,
    @SerializedName("header_data")
    @Expose
    val headerData: HeaderData? = null,
    @SerializedName("top_sticky_header")
    @Expose
    val topStickyHeader: SnippetResponseData? = null,
    @SerializedName("postback_params")
    @Expose
    val postBackParams: String? = null,
    @SerializedName("payment_sdk_data")
    @Expose
    val paymentSdkData: GenericPaymentSdkData? = null,
    @SerializedName("back_click_action")
    @Expose
    val backClickAction: ActionItemData? = null,
    @SerializedName("cross_button_data")
    @Expose
    val crossButtonData: ButtonData? = null,
    @SerializedName("bottom_sticky_snippet")
    @Expose
    val bottomStickySnippetData: BottomStickySnippetData? = null,
    @SerializedName("bottom_input_container")
    @Expose
    val bottomInputContainerData: BottomInputContainerData? = null,
    @SerializedName("checkout_button_data")
    @Expose
    val checkoutButtonData: ButtonData? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainerData: BottomContainerData? = null
): BaseTrackingData()
{
    // bgColor is a var, unlike its siblings, so it can be replaced after parsing.
    data class PageUIConfig(
        @SerializedName("should_add_offset")
        @Expose
        val shouldAddOffset: Boolean? = null,
        @SerializedName("bg_color")
        @Expose
        var bgColor: ColorData? = null,
        @SerializedName("status_bar_color")
        @Expose
        val statusBarColor: ColorData? = null
    ): Serializable

    // Holds only a background gradient. HeaderData reads its own bg_gradient under the same key,
    // so the two gradients can differ.
    data class HeaderConfig(
        @SerializedName("bg_gradient")
        @Expose
        val bgGradient: GradientColorData? = null
    ): Serializable

    // The JSON key subtitle1 feeds subtitleData from HasTitleSubtitleData. gradientColorData is
    // mutable, so it can be reassigned through GradientColorAccessor. scrolledStateTitle is a
    // separate text from titleData.
    data class HeaderData(
        @SerializedName("title")
        @Expose
        override val titleData: TextData? = null,
        @SerializedName("subtitle1")
        @Expose
        override val subtitleData: TextData? = null,
        @SerializedName("right_buttons")
        @Expose
        val rightButtons: List<ButtonData>? = null,
        @SerializedName("right_icons")
        @Expose
        val rightIcons: List<IconData>? = null,
        @SerializedName("scrolled_state_title")
        @Expose
        val scrolledStateTitle: TextData? = null,
        @SerializedName("bg_gradient")
        @Expose
        override var gradientColorData: GradientColorData? = null
    ): HasTitleSubtitleData, Serializable, GradientColorAccessor

    // Unlike the other classes here, neither parameter has a default. Kotlin therefore generates
    // no no-argument constructor, and both values must be passed when an instance is built in
    // code.
    data class BottomInputContainerData(
        @SerializedName("title")
        @Expose
        override val titleData: TextData?,
        @SerializedName("toggle_button")
        @Expose
        val toggleButtonData: ToggleButtonData?
    ): Serializable, HasTitleData

    // Implements Serializable, so Java serialization of an instance succeeds only if the unlock
    // button and snackbar objects it holds are serializable too.
    data class BottomContainerData(
        @SerializedName("unlock_button")
        @Expose
        val unlockButton: UnlockButtonData? = null,
        @SerializedName("snackbar")
        @Expose
        val bottomSnackbar: SnackbarSnippetDataType3? = null
    ): Serializable

}
