/*
 * Review tag model that Gson fills from JSON. It carries text, an optional styled title, a click
 * target, colours and a shape, plus a local isSelected flag with no JSON key. It extends
 * BaseTrackingData, and its equality falls back to comparing text.
 */
package com.zomato.zdatakit.restaurantModals

import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Shape defaults to PILL, and isSelected defaults to false, when they are not supplied.
 */
open class ReviewTag(
        @Expose
        @SerializedName("id")
        var tagId: Int? = null,
        @Expose
        @SerializedName("text")
        var text: String? = null,
        @Expose
        @SerializedName("title")
        var textObject: TextData? = null,
        @Expose
        @SerializedName("click_action")
        var clickAction: ClickActionData? = null,
        @Expose
        @SerializedName("post_key")
        var postKey: String? = null,
        @Expose
        @SerializedName("bg_color")
        var bgColor: ColorData? = null,
        @Expose
        @SerializedName("border_color")
        val borderColor: ColorData? = null,
        @Expose
        @SerializedName("shape")
        val reviewTagShapes: ReviewTagShapes? = ReviewTagShapes.PILL,
        var isSelected: Boolean = false
) : BaseTrackingData() {
    /**
     * True when the superclass already reports equality. Otherwise any two ReviewTags with the
     * same text are equal, even if their id, colours or selection differ. Two tags with null text
     * are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (super.equals(other)) {
            true
        } else other is ReviewTag && other.text == text

    }

    /**
     * Only text is hashed, starting from 31, so tags that are equal by text share a hash. Null
     * text gives 31 * 31 = 961.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = prime
        result = prime * result + (text?.hashCode() ?: 0)
        return result
    }

    /**
     * Clickable when the click action has a type or postKey is non-empty. TextUtils.isEmpty treats
     * null as empty.
     */
    val isClickable: Boolean
        get() = clickAction?.type != null || !TextUtils.isEmpty(postKey)
}
