/*
 * Top-level data for a type-65 image-text snippet, built by Gson from the JSON keys named below,
 * grouping media, top, middle and bottom containers with an id and a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * All fields default to null, so a missing JSON key leaves that section absent; clickAction is a
 * var because it overrides ClickActionProvider, and UniversalRvData lets this object be used as a
 * recycler-view list item.
 */
data class V2ImageTextSnippetType65Data(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("media_container") val mediaContainer: MediaContainer? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("middle_container") val middleContainer: MiddleContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("click_action") override var clickAction: ActionItemData? = null,
) : BaseSnippetData(), UniversalRvData, Marker2, ClickActionProvider
