package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The gift card customisation page: header, billboard, tabs, the snippets under "items", the page
 * background, the currency of the amounts and the bottom button.
 */
data class GiftCardCustomisationApiData(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("header")
    @Expose
    val header: HeaderData? = null,
    @SerializedName("billboard")
    @Expose
    val billBoardData: SnippetResponseData? = null,
    @SerializedName("tabs")
    @Expose
    val tabsData: SnippetResponseData? = null,
    @SerializedName("items")
    @Expose
    val results: List<SnippetResponseData>? = null,
    @SerializedName("page_bg_color")
    @Expose
    val pageBgColorData: ColorData? = null,
    @SerializedName("currency")
    @Expose
    val currency: String? = null,
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData? = null,
    @SerializedName("greetings")
    @Expose
    val greetingsData: List<GiftCardGreetingData>? = null,
) : BaseTrackingData()
