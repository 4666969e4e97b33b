/*
 * Holds the scratch card screen's content as read from JSON through Gson annotations, with each
 * serialized name mapping a response key to a property. It also has mutable, unannotated
 * properties for overlay, copy and snippet data and a piggyback payload, which code can assign
 * after parsing. Tracking data comes from BaseTrackingData.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Some keys differ from the property names: JSON "data" fills revealedData and "header" fills
 * pageHeaderData. scratchThreshold has no default, so a missing key leaves it null.
 */
data class ScratchCardDetailData(
    var overlayContainer: V2ImageTextSnippetDataType20.OverlayContainer? = null,
    var copyContainer: V2ImageTextSnippetDataType20.CopyContainer? = null,
    var scratchCardSnippetData: V2ImageTextSnippetDataType40? = null,
    var piggybackNetworkData: Any? = null,
    @Expose
    @SerializedName("amount")
    val amount: Int? = 0,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: ScratchCardBottomContainer? = null,
    @Expose
    @SerializedName("top_container")
    val topContainer: ScratchCardTopContainer? = null,
    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData? = null,
    @Expose
    @SerializedName("data")
    val revealedData: RevealedStateDataContainer? = null,
    @Expose
    @SerializedName("snippet_data")
    val snippetData: ScratchSnippetData? = null,
    @Expose
    @SerializedName("scratch_threshold")
    val scratchThreshold: Int? = null,
    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData? = null,
    @Expose
    @SerializedName("bottom_snippet_list")
    val bottomSnippetList: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("should_hide_cross")
    val shouldHideCross: Boolean? = false,
    @Expose
    @SerializedName("header")
    val pageHeaderData: ScratchCardPageHeaderData? = null
) :
    BaseTrackingData()
