/*
 * Gson model for a media snippet, holding the media content, a click action and a top-right
 * container, together with an id and a type read from the keys named in the SerializedName
 * annotations. Its supertypes let it sit in a universal recycler list as a snippet. It reports a
 * custom indicator type that depends on whether mediaContent holds NetworkVideoData.
 */
package com.zomato.ui.lib.organisms.snippets.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.overflowindicator.CustomIndicatorTypeProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextTopContainer

/**
 * Every field is nullable with a null default, so missing JSON keys stay null, and a null
 * mediaContent gives indicator type 0.
 */
data class MediaSnippetType1Data(
    @SerializedName("media_content")
    @Expose
    val mediaContent: Media? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("top_right_container")
    @Expose
    val topRightContainer: V2ImageTextTopContainer? = null,
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    @SerializedName("type")
    @Expose
    override val type: String? = null,
) : BaseSnippetData(), Marker2, UniversalRvData, CustomIndicatorTypeProvider, TypedMediaItem {
    // 1 marks video media, 0 everything else
    override fun getCustomIndicatorType(): Int =
        if (mediaContent?.mediaData is NetworkVideoData) 1 else 0
}
