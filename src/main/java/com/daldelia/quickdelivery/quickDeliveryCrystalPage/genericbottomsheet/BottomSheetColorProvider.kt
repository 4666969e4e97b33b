/*
 * Supplies per-position background colors to BackgroundDecoration for the generic bottom sheet's
 * list. The color comes from the adapter item at that position when that item is a
 * BackgroundColorHolder. Every other decoration hook returns null.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

internal class BottomSheetColorProvider(
    private val sheet: GenericBottomSheet
) : BackgroundDecoration.DataProvider {
    /**
     * An item that is a BackgroundColorHolder with a non-null bgColor is resolved against the
     * sheet's context. Any other item, or a missing adapter, falls back to the sushi_white
     * resource color.
     */
    override fun getBackgroundColor(position: Int): Int =
        if ((sheet.adapter?.items?.let { safeGet(position, it) } as? BackgroundColorHolder)?.bgColor != null) {
            val bgColor: ColorData? =
                (sheet.adapter?.items?.let { safeGet(position, it) } as? BackgroundColorHolder)?.bgColor
            // This needs the sheet to have a context: with none, the !! throws a
            // NullPointerException.
            sheet.context?.let { context -> resolveColor(context, bgColor) }!!
        } else {
            ResourceUtils.getColor(R.color.sushi_white)
        }

    /**
     * These hooks supply no value, so this provider only contributes the background color.
     */
    override fun getTopRadius(position: Int): Float? = null
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getBottomRadius(position: Int): Float? = null
    override fun getAccentColor(position: Int): Int? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
    override fun getGradientStop(position: Int): Float? = null
    override fun isShadowEnabled(position: Int): Boolean? = null
    override fun getCornerRadius(position: Int): CornerRadiusData? = null
    override fun getLabelPosition(position: Int): String? = null
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
}
