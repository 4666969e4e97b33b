/*
 * Gson fills the private fields from the keys in their annotations, and outside code reaches them
 * only through the getters. Every field is nullable and defaults to null, so a key missing from
 * the reply leaves its getter returning null. Only the background colour can be replaced after
 * parsing.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The info window shown over a map marker (the rider card, a named restaurant): texts, icons, an
 * image and tags.
 */
class MarkerInfoWindowData(
    @SerializedName("left_icon") @Expose private val leftIcon: IconData? = null,
    @SerializedName("right_icon") @Expose private val rightIcon: IconData? = null,
    @SerializedName("title") @Expose private val title: TextData? = null,
    @SerializedName("subtitle1") @Expose private val subtitle: TextData? = null,
    @SerializedName("image") @Expose private val image: ImageData? = null,
    @SerializedName("tags") @Expose private val tagList: List<TagData>? = null,
    @SerializedName("bg_color") @Expose private var bgColor: ColorData? = null,
    @SerializedName("click_action") @Expose private val clickAction: ActionItemData? = null
) : BaseTrackingData() {

    fun getLeftIcon(): IconData? = leftIcon

    fun getRightIcon(): IconData? = rightIcon

    fun getTitle(): TextData? = title

    /**
     * Read from the key "subtitle1", not "subtitle".
     */
    fun getSubtitle(): TextData? = subtitle

    fun getImage(): ImageData? = image

    fun getTagList(): List<TagData>? = tagList

    fun getBgColor(): ColorData? = bgColor

    /**
     * Changes this instance in place, so every holder of this window data sees the new colour;
     * null clears it.
     */
    fun setBgColor(bgColor: ColorData?) {
        this.bgColor = bgColor
    }

    fun getClickAction(): ActionItemData? = clickAction
}
