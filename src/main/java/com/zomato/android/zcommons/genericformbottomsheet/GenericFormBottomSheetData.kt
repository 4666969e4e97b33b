/*
 * Describes a bottom sheet built from a header, snippet items and bottom buttons, as data parsed
 * with Gson, plus the actions returned after it is submitted. Each field takes its JSON key from
 * @SerializedName, and header and items also accept an alternate key. Fields declared var can be
 * reassigned after parsing.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.BaseResponse
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

data class GenericFormBottomSheetData(
    @SerializedName("header", alternate = ["header_data"]) @Expose val header: Header? = null,
    @SerializedName("results", alternate = ["items"]) @Expose var items: ArrayList<SnippetResponseData>? = null,
    @SerializedName("api_data") @Expose val apiData: ApiCallActionData? = null,
    @SerializedName("bottom_button") @Expose var bottomButton: ButtonData? = null,
    @SerializedName("bottom_button_2") @Expose var bottomButton2: ButtonData? = null,
    @SerializedName("page_id") @Expose val pageId: String? = null,
    @SerializedName("should_show_overlay_cross") @Expose val shouldShowOverlayCross: Boolean? = false,
    @SerializedName("show_snippet_as_sections") @Expose val showSnippetAsSections: Boolean? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("dismiss_action") @Expose val dismissAction: ActionItemData? = null,
    @Expose var parentData: GenericFormBottomSheetData? = null,
    @SerializedName("tab_data") @Expose val tabData: SearchTabData? = null,
    @SerializedName("bottom_sticky_snippet") @Expose val bottomStickySnippetData: BottomStickySnippetData? = null,
    @SerializedName("type") @Expose var type: String? = null
) : BaseTrackingData() {
    /**
     * Serializable, so a header can be stored in a Bundle or Intent on its own.
     */
    data class Header(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("left_icon") @Expose val leftIcon: IconData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
    ) : Serializable

    /**
     * Payload of the submit call; any of the three actions may be absent.
     */
    data class SubmitResponseData(
        @Expose @SerializedName("success_action_list") val successActionList: List<ActionItemData>? = null,
        @Expose @SerializedName("success_action") val successAction: ActionItemData? = null,
        @Expose @SerializedName("failure_action") val failureAction: ActionItemData? = null
    ) : BaseResponse()
}
