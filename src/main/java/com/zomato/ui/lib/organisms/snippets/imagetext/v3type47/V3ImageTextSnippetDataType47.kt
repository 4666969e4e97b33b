package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A progress card: a top container with images on both sides, a bottom container with a progress
 * bar, an optional separator and a timeline image beside it. The corner radii are in dp from
 * JSON; topRadius and bottomRadius are pixels set by the list.
 */
data class V3ImageTextSnippetDataType47(
    @Expose @SerializedName("top_container") val topContainer: V3ImageTextSnippet47TopContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: V3ImageTextSnippet47BottomContainer? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("top_corner_radius") val topCornerRadius: Int? = null,
    @Expose @SerializedName("bottom_corner_radius") val bottomCornerRadius: Int? = null,
    @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("timeline_data") val timelineData: ImageAnimationTimelineData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : BaseSnippetData(), UniversalRvData, RadiusProvider
