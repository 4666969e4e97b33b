/*
 * Holds one JSON-parsed section: a header made from an image, icon, title, tag and rating snippet,
 * a click action, a list of side bar items and an optional bottom container, plus layout hints for
 * corner radius and top padding.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * Every property is nullable and defaults to null, so a JSON object that omits a key yields null
 * for that property rather than an error, and callers must treat a null items list, corner radius
 * or padding flag as absent.
 */
data class Section(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("rating_snippet") val ratingSnippetItemData: RatingSnippetItemData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("items") val items: List<SideBarItem>? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("should_apply_top_padding") val shouldApplyTopPadding: Boolean? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: TopContainer? = null,
    @Expose @SerializedName("content_description") val contentDescription: String? = null,
) : BaseSnippetData()
