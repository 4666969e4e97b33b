/*
 * Holds the content of one grid category card as read from JSON by Gson: an optional tag, image
 * and subtitle, a required title, and a primary and secondary click actions. The five JSON fields
 * carry @SerializedName keys and @Expose, while spanLayoutConfig and bgColor have no JSON
 * annotations and are mutable. The view binds this item, and the renderer writes image dimensions
 * into its imageData before binding.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Each override fills a member required by InteractiveBaseSnippetData or one of the implemented
 * interfaces, so the item can sit in a universal RecyclerView list with span and background
 * settings.
 */
data class ImageTextSnippetDataTypeGridCategoryCard(
    @SerializedName("tag")
    @Expose
    val tagData: TagData?,
    @SerializedName("image")
    @Expose
    val imageData: ImageData?,
    @SerializedName("title")
    @Expose
    val titleData: TextData,
    @SerializedName("subtitle")
    @Expose
    val subtitleData: TextData?,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, SpanLayoutProvider
