/*
 * Holds a section header's content as read by Gson: a title, up to three subtitles, a rating
 * snippet, an icon, a right image, a bottom button, an alignment string, a pancake view, a tag,
 * and a background colour and image. Every property is optional and defaults to null, so a JSON
 * object that lacks a key still builds. The explicit toString, equals and hashCode use only these
 * thirteen constructor properties and leave out any state held by BaseTrackingData.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.pancake.PancakeViewData

/**
 * Gson fills subtitle from either the "subtitle" key or the "subtitle1" key. bgColor is the only
 * var, so callers can reassign the background colour after parsing.
 */
data class SectionHeaderData constructor(@SerializedName("title") @Expose val title: TextData? = null, @SerializedName(value = "subtitle",
    alternate = ["subtitle1"]) @Expose val subtitle: TextData? = null, @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null, @SerializedName("subtitle3") @Expose val subtitle3: TextData? = null, @SerializedName("rating_snippet") @Expose val ratingData: RatingSnippetItemData? = null, @SerializedName("icon") @Expose val icon: IconData? = null, @SerializedName("right_image") @Expose val rightImage: ImageData? = null, @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("alignment") @Expose
    val alignment: String? = null, @SerializedName("pancake") @Expose val pancakeViewData: PancakeViewData? = null, @SerializedName("tag") @Expose val tagData: TagData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null, @SerializedName("bg_image") @Expose val bgImage: ImageData? = null) : BaseTrackingData(), BackgroundColorHolder {
    override fun toString(): String {
        return "SectionHeaderData(title=$title, subtitle=$subtitle, subtitle2=$subtitle2, subtitle3=$subtitle3, ratingData=$ratingData, icon=$icon, rightImage=$rightImage, bottomButton=$bottomButton, alignment=$alignment, pancakeViewData=$pancakeViewData, tagData=$tagData, bgColor=$bgColor, bgImage=$bgImage)"
    }

    /**
     * Checks each property in declaration order and returns false at the first mismatch. Nested
     * values use their own equals, and two nulls count as equal. Tracking state from
     * BaseTrackingData is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeaderData) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (subtitle2 != other.subtitle2) return false
        if (subtitle3 != other.subtitle3) return false
        if (ratingData != other.ratingData) return false
        if (icon != other.icon) return false
        if (rightImage != other.rightImage) return false
        if (bottomButton != other.bottomButton) return false
        if (alignment != other.alignment) return false
        if (pancakeViewData != other.pancakeViewData) return false
        if (tagData != other.tagData) return false
        if (bgColor != other.bgColor) return false
        if (bgImage != other.bgImage) return false

        return true
    }

    /**
     * Combines the same thirteen properties with a multiplier of 31, and a null property adds 0.
     * If every property is null, the result is 0. If only title is set, with hash h, the result is
     * h times 31 to the twelfth power, wrapped to Int. Reassigning bgColor changes the result.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (subtitle2?.hashCode() ?: 0)
        result = 31 * result + (subtitle3?.hashCode() ?: 0)
        result = 31 * result + (ratingData?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (rightImage?.hashCode() ?: 0)
        result = 31 * result + (bottomButton?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (pancakeViewData?.hashCode() ?: 0)
        result = 31 * result + (tagData?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (bgImage?.hashCode() ?: 0)
        return result
    }
}
