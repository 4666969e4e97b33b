/*
 * JSON-mapped model for a rating element made of text, a text colour, a background colour and
 * optional icons on either side. Gson fills the five fields from the serialized keys, and the
 * hand-written equals, hashCode and toString all cover the same five fields. This gives it value
 * semantics like a data class. Only bgColor is mutable, because BackgroundColorHolder requires it
 * to be a var.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder

class BaloonRatingData(
    @Expose @SerializedName("text")
    private val text: String? = null,
    @Expose @SerializedName("color")
    private val color: ColorData? = null,
    @Expose @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose @SerializedName("suffix_icon")
    private val suffixIcon: IconData? = null,
    @Expose @SerializedName("prefix_icon")
    private val prefixIcon: IconData? = null
) : BackgroundColorHolder {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance never equals an instance of a subclass,
        // even when all five fields match.
        if (javaClass != other?.javaClass) return false

        other as BaloonRatingData

        if (text != other.text) return false
        if (color != other.color) return false
        // bgColor is a var, so equality can change after the object is stored in a hashed set or
        // used as a map key.
        if (bgColor != other.bgColor) return false
        if (suffixIcon != other.suffixIcon) return false
        if (prefixIcon != other.prefixIcon) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold, in field order, with each null field contributing 0. An
        // instance with every field null therefore hashes to 0.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (suffixIcon?.hashCode() ?: 0)
        result = 31 * result + (prefixIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("BaloonRatingData(text=$text, ")
            append("color=$color, ")
            append("bgColor=$bgColor, ")
            append("suffixIcon=$suffixIcon, ")
            append("prefixIcon=$prefixIcon)")
        }
    }
}
