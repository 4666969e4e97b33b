/*
 * Holds the JSON-mapped data for an icon: its code, size, count, colours, border, font size, tag,
 * and primary and secondary click actions. Accessibility text, secondary actions and id fill the
 * members required by the implemented interfaces. Every property except id carries Expose and
 * SerializedName, so id is left to the code to set.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * JvmOverloads emits Java constructors for each prefix of the defaulted parameters, so Java
 * callers can pass only the leading ones.
 */
open class IconData @JvmOverloads constructor(
    @SerializedName("code") @Expose var _code: String? = null,
    @SerializedName("size") @Expose var size: Int? = null,
    @SerializedName("count") @Expose var count: Int? = null,
    @SerializedName("color") @Expose var color: ColorData? = null,
    @SerializedName("click_action") @Expose var clickAction: ActionItemData? = null,
    @SerializedName("tag") @Expose val tagData: TagData? = null,
    @SerializedName("accessibility_text") @Expose override val contentDescription: AccessibilityVoiceOverData? = null,
    @SerializedName("border") @Expose val border: Border? = null,
    @SerializedName("font_size") @Expose var fontSize: String? = null,
    @SerializedName("bg_color") @Expose var bgColor: com.zomato.ui.atomiclib.data.ColorData? = null,
    @SerializedName("secondary_click_actions") @Expose override var secondaryClickActions: List<ActionItemData>? = null,
    override var id: String? = null,
    @SerializedName("disabled_color") @Expose val disabledColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null
) : AccessibilityDataProvider, SecondaryClickActionsProvider, Identifiable, BaseTrackingData() {
    /**
     * Each read passes _code through ViewUtils2.toNonNullString, so callers get a non-null String;
     * read code rather than _code.
     */
    val code: String
        get() = ViewUtils2.toNonNullString(_code)
}
