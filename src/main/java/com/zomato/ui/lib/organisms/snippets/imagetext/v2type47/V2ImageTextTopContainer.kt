/*
 * Gson-mapped model for the snippet's top container: left and right titles, a subtitle, background
 * and border colours, a click action and media, each nullable. Title, subtitle and click action
 * override properties declared by its supertypes. Code that works through those types can read
 * them without knowing this class. The impression-tracking switch is a mutable field answered by
 * the override at the end.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media

/**
 * The subtitle comes from the JSON key "subtitle1", not "subtitle".
 */
data class V2ImageTextTopContainer(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("media") val media: Media? = null,
    var disableImpressionTracking: Boolean = false
) : BaseTrackingData(), RadiusConfigHolder, ClickActionProvider {

    /**
     * Returns the field as it currently stands, so setting it to true after parsing turns
     * impression tracking off for this container.
     */
    override fun disableImpressionTracking(): Boolean = disableImpressionTracking
}
