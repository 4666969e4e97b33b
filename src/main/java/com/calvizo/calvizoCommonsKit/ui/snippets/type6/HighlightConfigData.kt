/*
 * Carries the settings of a highlight effect: hiding, fill and border colours, and whether and how
 * often it animates.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * With every parameter defaulted, Kotlin adds a no-argument constructor, so absent keys keep
 * false, true and 3, while an explicit JSON null sets null.
 */
data class HighlightConfigData(
    @Expose @SerializedName("should_hide") var shouldHide: Boolean? = false,
    @Expose @SerializedName("color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("should_animate") var shouldAnimate: Boolean? = true,
    @Expose @SerializedName("repeat_count") var animRepeatCount: Int? = 3
): Serializable {
    override fun toString(): String {
        return "HighlightConfigData(shouldHide=$shouldHide, bgColor=$bgColor, borderColor=$borderColor, shouldAnimate=$shouldAnimate, animRepeatCount=$animRepeatCount)"
    }
}
