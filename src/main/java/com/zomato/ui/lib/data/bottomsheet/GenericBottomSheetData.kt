/*
 * Maps a bottom sheet's JSON payload onto one Gson-annotated object: a header, snippet lists,
 * bottom buttons and texts, display flags, actions, background images and colours, with nested
 * data classes for the header, snackbar, paddings, page type and a pair of side-by-side buttons.
 * Copies are made by writing the object to JSON with the Gson from AtomicLibGlobals.provider and
 * parsing that JSON back, so a copy holds only what that Gson writes and reads. useDarkBackground
 * has neither Expose nor SerializedName, so whether it survives a copy depends on how the
 * provider's Gson is configured.
 */
package com.zomato.ui.lib.data.bottomsheet

import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use so that absent keys keep these defaults: both show flags start as true and
 * shouldSkipCustomCuration as false. JvmOverloads gives Java callers one constructor overload per
 * trailing default. The header and items keys also accept the alternate names header_data and
 * results.
 */
open class GenericBottomSheetData @JvmOverloads constructor(
    @Expose
    @SerializedName("header", alternate = ["header_data"])
    val header: Header? = null,
    @Expose
    @SerializedName("items", alternate = ["results"])
    val items: ArrayList<SnippetResponseData>? = null,
    @Expose
    @SerializedName("crystal_items")
    var crystalItems: ArrayList<SnippetResponseData>? = null,
    @Expose
    @SerializedName("api_data")
    val apiData: ApiCallActionData? = null,
    @Expose
    @SerializedName("bottom_button")
    val bottomButton: ButtonData? = null,
    @Expose
    @SerializedName("bottom_button_2")
    val bottomButton2: ButtonData? = null,
    @Expose
    @SerializedName("bottom_text")
    val bottomText: TextData? = null,
    @Expose
    @SerializedName("bottom_text_1")
    val bottomText1: TextData? = null,
    @Expose
    @SerializedName("should_show_overlay_cross")
    val shouldShowOverlayCross: Boolean? = true,
    @Expose
    @SerializedName("should_show_header_separator")
    val shouldShowHeaderSeparator: Boolean? = true,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("page_load_action")
    val pageLoadAction: ActionItemData? = null,
    @Expose
    @SerializedName("snackbar")
    val snackBarData: SnackBarData? = null,
    @Expose
    @SerializedName(value = "bottom_sheet_config")
    val bottomSheetConfigData: BottomSheetConfigData? = null,
    @Expose
    @SerializedName("page_config")
    val pageConfig: PageConfig? = null,
    @Expose
    @SerializedName("should_disable_dimming_view_tap")
    val shouldDisableDimmingTap: Boolean? = null,
    @Expose
    @SerializedName("dismiss_action")
    val dismissActionData: ActionItemData? = null,
    @Expose
    @SerializedName("header_lottie")
    val headerLottie: ImageData? = null,
    var useDarkBackground: Boolean = false,
    @Expose
    @SerializedName("top_bg_image")
    val topBgImage: ImageData? = null,
    @Expose
    @SerializedName("bottom_bg_image")
    val bottomBgImage: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    val pageBgColor: ColorData? = null,
    @Expose
    @SerializedName("should_skip_custom_curation")
    val shouldSkipCustomCuration: Boolean? = false,
    @Expose
    @SerializedName("header_elevation")
    val headerElevation: Double? = null,
    @Expose
    @SerializedName("horizontal_bottom_buttons")
    val horizontalBottomButtons: HorizontalBottomButtons? = null
) : BaseTrackingData(), Cloneable {

    // Deep copy through a Gson round trip; falls back to a plain object on failure
    public override fun clone(): Any {
        // The JSON is always parsed back as GenericBottomSheetData, so cloning a subclass instance
        // yields the base class, and subclass-only fields are dropped.
        return try {
            val json = AtomicLibGlobals.provider?.getGson()?.toJson(this)
            // A missing provider or Gson makes this return a bare Any(), so callers must
            // type-check the result before casting it.
            AtomicLibGlobals.provider?.getGson()?.fromJson(json, GenericBottomSheetData::class.java) ?: Any()
        } catch (ex: JsonSyntaxException) {
            // Only JsonSyntaxException is caught and logged here; any other exception thrown by
            // Gson reaches the caller.
            AtomicLibGlobals.logThrowable(ex)
            Any()
        }
    }

    // Deep copy through a Gson round trip; null when it cannot be made
    fun copy(): GenericBottomSheetData? = try {
        // When the provider or its Gson is null the safe-call chain ends early and copy returns
        // null, without any logging.
        AtomicLibGlobals.provider?.getGson()?.toJson(this)?.let {
            AtomicLibGlobals.provider?.getGson()?.fromJson(
                it,
                GenericBottomSheetData::class.java
            )
        }
    } catch (ex: JsonSyntaxException) {
        // Unlike clone, the failure result here is null rather than a bare object, so callers can
        // test it directly.
        AtomicLibGlobals.logThrowable(ex)
        null
    }

    // The subtitle property is read from the JSON key subtitle1, not subtitle.
    data class Header(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("subtitle1")
        val subtitle: TextData? = null,
        @Expose
        @SerializedName("bg_color")
        val bgColor: ColorData? = null
    ) : Serializable

    // Filled from the snackbar key.
    data class SnackBarData(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("bg_color")
        val bgColorData: ColorData? = null
    ) : Serializable

    // Filled from the page_config key; pageType stays null when the key is absent.
    data class PageConfig(
        @Expose
        @SerializedName("page_type")
        val pageType: String? = null
    ) : Serializable

    // Each padding side is nullable on its own, so a payload can set only some sides and leave the
    // others null.
    data class BottomSheetConfigData(
        @Expose
        @SerializedName("top_padding")
        val topPadding: Int? = null,
        @Expose
        @SerializedName("bottom_padding")
        val bottomPadding: Int? = null,
        @Expose
        @SerializedName("start_padding")
        val startPadding: Int? = null,
        @Expose
        @SerializedName("end_padding")
        val endPadding: Int? = null
    ) : Serializable

    // Groups the left and right buttons with a proportionateWidth value; all three stay null when
    // their keys are missing.
    data class HorizontalBottomButtons(
        @Expose
        @SerializedName("proportionate_width")
        val proportionateWidth: Float? = null,
        @Expose
        @SerializedName("left_button")
        val leftButtonData: ButtonData? = null,
        @Expose
        @SerializedName("right_button")
        val rightButtonData: ButtonData? = null
    ) : Serializable
}
