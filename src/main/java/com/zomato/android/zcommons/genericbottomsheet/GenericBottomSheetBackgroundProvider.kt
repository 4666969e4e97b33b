/*
 * Supplies BackgroundDecoration with per-row data for a generic bottom sheet's list, read from the
 * sheet's adapter items at draw time. Only the background colour carries a value. Every other hook
 * returns null, so those parts come from the decoration's own handling.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * Paints a row's background from the item's own bgColor; rows without one, or a sheet without a
 * context, get none. Every other decoration hook returns null.
 */
class GenericBottomSheetBackgroundProvider(val bottomSheet: BaseGenericBottomSheet) :
    BackgroundDecoration.DataProvider {
    /**
     * Three steps, and any of them can give null. The item is looked up by position, and an index
     * outside the items gives null. It is then cast to BackgroundColorHolder. Its bgColor is
     * resolved against the sheet's context. For example, an item with no bgColor, or a sheet that
     * has been detached and has no context, gets no background.
     */
    override fun getBackgroundColor(position: Int): Int? =
        (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let { bgColor ->
            bottomSheet.context?.let { resolveColor(it, bgColor) }
        }

    /**
     * None of the items are read here. Radius, accent, gradient, shadow, spacing, config and label
     * all stay null for every position.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? = null
    override fun getBottomRadius(position: Int): Float? = null
    override fun getAccentColor(position: Int): Int? = null
    override fun getTopRadius(position: Int): Float? = null
    override fun getGradientStop(position: Int): Float? = null
    override fun getItemData(position: Int): GradientColorAccessor? = null
    override fun isShadowEnabled(position: Int): Boolean? = null
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
    override fun getLabelPosition(position: Int): String? = null
}
