/*
 * Holds the Gson-parsed model for a video-and-text snippet. It carries a title, a subtitle,
 * vertical subtitles, images, a video, a tag, ratings and actions. Through its supertypes it can
 * be used as an interactive snippet, as a vertical-subtitle card and as a recycler-view item. Its
 * properties are read-only once constructed.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

/**
 * Some properties have names that differ from their JSON keys: "top_image" fills image, "media"
 * fills video, and "rating_snippets" fills ratingSnippetItemData. verticalSubtitles, clickAction
 * and secondaryClickActions override members declared by the supertypes. ratingSnippetItemData is
 * the only parameter with no default value, so Kotlin callers must always pass it, even if only as
 * null. Because this is not a data class, equality is not derived from these properties.
 */
class VideoTextSnippetDataType1(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    val title: TextData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("subtitle1")
    val subtitle1: TextData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("vertical_subtitles")
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("left_image")
    val leftImage: ImageData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("top_image")
    val image: ImageData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("media")
    val video: NetworkVideoData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    val id: String? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("top_tag")
    val topTag: TagData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rating_snippets")
    val ratingSnippetItemData: List<RatingSnippetItemData>?,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("content_description")
    val contentDescription: String? = null,
) : InteractiveBaseSnippetData(), VerticalSubtitleCardData, UniversalRvData
