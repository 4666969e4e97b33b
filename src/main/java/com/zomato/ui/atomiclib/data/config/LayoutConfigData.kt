/*
 * Holds a view's margins and paddings as dimension resource ids, along with gravity and size
 * values. Gson fills it by the serialized names, while Kotlin and Java callers use the
 * @JvmOverloads constructor, which accepts many alias names for each side. The init block folds
 * those aliases into the eight margin and padding properties. The aliases are plain constructor
 * parameters, not properties, so they are neither stored nor serialized. Zero means none
 * throughout, so a zero passed anywhere can never clear or override a value.
 */
package com.zomato.ui.atomiclib.data.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Margins and paddings of a view, each a dimension resource id (0 for none), with the gravity of
 * its content and its own layout gravity (0 for none) and optional size resources.
 */
open class LayoutConfigData @JvmOverloads constructor(
    @SerializedName("margin_start") @Expose var marginStart: Int = 0,
    @SerializedName("margin_end") @Expose var marginEnd: Int = 0,
    @SerializedName("margin_top") @Expose var marginTop: Int = 0,
    @SerializedName("margin_bottom") @Expose var marginBottom: Int = 0,
    @SerializedName("padding_start") @Expose var paddingStart: Int = 0,
    @SerializedName("padding_end") @Expose var paddingEnd: Int = 0,
    @SerializedName("padding_top") @Expose var paddingTop: Int = 0,
    @SerializedName("padding_bottom") @Expose var paddingBottom: Int = 0,
    @SerializedName("gravity") @Expose var gravity: Int = 0,
    @SerializedName("layout_gravity") @Expose var layoutGravity: Int = 0,
    @SerializedName("width") @Expose var width: Int = 0,
    @SerializedName("height") @Expose var height: Int = 0,
    startSpacing: Int = 0, leftSpacing: Int = 0, startMargin: Int = 0, leftMargin: Int = 0, marginLeft: Int = 0, margin_left: Int = 0, startMarginResId: Int = 0, leftSpacingResId: Int = 0, leftSpacingSize: Int = 0,
    endSpacing: Int = 0, rightSpacing: Int = 0, endMargin: Int = 0, rightMargin: Int = 0, marginRight: Int = 0, margin_right: Int = 0, endMarginResId: Int = 0, endMarginRes: Int = 0, rightSpacingResId: Int = 0,
    topSpacing: Int = 0, topMargin: Int = 0, margin_top: Int = 0, topMarginResId: Int = 0, topMarginResource: Int = 0, topSpacingResource: Int = 0, spacingLayoutTop: Int = 0, margin_top_dimen_resource: Int = 0,
    bottomSpacing: Int = 0, bottomMargin: Int = 0, margin_bottom: Int = 0, bottomMarginRes: Int = 0, bottomMarginResId: Int = 0, bottomMarginResource: Int = 0, bottomSpacingResId: Int = 0, bottomSpacingSize: Int = 0, spacingLayoutBottom: Int = 0, margin_bottom_dimen_resource: Int = 0,
    startPadding: Int = 0, leftPadding: Int = 0, paddingLeft: Int = 0, startPaddingResource: Int = 0,
    endPadding: Int = 0, rightPadding: Int = 0, paddingRight: Int = 0, endPaddingResource: Int = 0,
    topPadding: Int = 0, paddingTopResId: Int = 0, paddingTopDim: Int = 0,
    bottomPadding: Int = 0, paddingBottomResId: Int = 0,
    marginHorizontalResId: Int = 0, horizontalSpacing: Int = 0,
    marginVerticalResId: Int = 0, verticalSpacing: Int = 0,
    paddingHorizontalResId: Int = 0, horizontalPaddingRes: Int = 0,
    paddingVerticalResId: Int = 0, verticalPaddingRes: Int = 0,
    /** Dimension resources of the inner start/end padding of a tag with a rounded stroke (0 for none). */
    var roundedStrokeStartMiddlePadding: Int = 0,
    var roundedStrokeEndMiddlePadding: Int = 0,
) : Serializable {

    // The parameters after height are other names callers give to the margins and paddings; a
    // nonzero one sets its side (the horizontal and vertical ones set both sides).
    init {
        // Aliases are checked in their listed order and the first nonzero one wins. For example,
        // startSpacing = 0, startMargin = R1 and leftMargin = R2 give marginStart = R1, replacing
        // whatever marginStart was passed. When every alias is zero, marginStart keeps its own
        // value.
        listOf(startSpacing, leftSpacing, startMargin, leftMargin, marginLeft, margin_left, startMarginResId, leftSpacingResId, leftSpacingSize).firstOrNull { it != 0 }?.let { marginStart = it }
        listOf(endSpacing, rightSpacing, endMargin, rightMargin, marginRight, margin_right, endMarginResId, endMarginRes, rightSpacingResId).firstOrNull { it != 0 }?.let { marginEnd = it }
        listOf(topSpacing, topMargin, margin_top, topMarginResId, topMarginResource, topSpacingResource, spacingLayoutTop, margin_top_dimen_resource).firstOrNull { it != 0 }?.let { marginTop = it }
        // The bottom margin has the most aliases. A new alias must be added both to the parameter
        // list and to this list, or its value is silently dropped.
        listOf(bottomSpacing, bottomMargin, margin_bottom, bottomMarginRes, bottomMarginResId, bottomMarginResource, bottomSpacingResId, bottomSpacingSize, spacingLayoutBottom, margin_bottom_dimen_resource).firstOrNull { it != 0 }?.let { marginBottom = it }
        listOf(startPadding, leftPadding, paddingLeft, startPaddingResource).firstOrNull { it != 0 }?.let { paddingStart = it }
        listOf(endPadding, rightPadding, paddingRight, endPaddingResource).firstOrNull { it != 0 }?.let { paddingEnd = it }
        listOf(topPadding, paddingTopResId, paddingTopDim).firstOrNull { it != 0 }?.let { paddingTop = it }
        listOf(bottomPadding, paddingBottomResId).firstOrNull { it != 0 }?.let { paddingBottom = it }
        // The two-sided lines run after the one-sided ones, so they win. For example, startMargin
        // = R1 together with marginHorizontalResId = R2 ends with marginStart = marginEnd = R2.
        listOf(marginHorizontalResId, horizontalSpacing).firstOrNull { it != 0 }?.let { marginStart = it; marginEnd = it }
        // Top and bottom follow the same order, so a vertical alias replaces any topMargin or
        // bottomMargin alias applied above.
        listOf(marginVerticalResId, verticalSpacing).firstOrNull { it != 0 }?.let { marginTop = it; marginBottom = it }
        listOf(paddingHorizontalResId, horizontalPaddingRes).firstOrNull { it != 0 }?.let { paddingStart = it; paddingEnd = it }
        // Nothing in this block touches gravity, layoutGravity, width, height or the
        // rounded-stroke paddings; they keep only what was passed under their own names.
        listOf(paddingVerticalResId, verticalPaddingRes).firstOrNull { it != 0 }?.let { paddingTop = it; paddingBottom = it }
    }
}
