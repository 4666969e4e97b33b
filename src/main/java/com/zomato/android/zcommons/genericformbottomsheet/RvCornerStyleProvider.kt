/*
 * Supplies BackgroundDecoration with per-row styling for the sheet's list by looking up the
 * adapter item at each position. Rows whose item holds a bgColor get that color, and other rows
 * get the color_white resource; top and bottom radii come from items that are RadiusProviders.
 * Shadow, gradient, label, accent, spacing and corner-radius queries all return null.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class RvCornerStyleProvider(@JvmField val sheet: GenericFormBottomSheet) : BackgroundDecoration.DataProvider {

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    /**
     * The item is fetched twice, once to test that bgColor is set and again to read it, so the
     * white fallback applies only when the item is missing, is not a BackgroundColorHolder or has
     * no bgColor.
     */
    override fun getBackgroundColor(position: Int): Int {
        return if ((sheet.adapter?.items?.let { ListUtils2.getOrNull(position, it) } as? BackgroundColorHolder)?.bgColor != null) {
            val bgColor: ColorData? = (sheet.adapter?.items?.let {
                ListUtils2.getOrNull(
                    position,
                    it
                )
            } as? BackgroundColorHolder)?.bgColor
            // The !! throws when the sheet has no context, for example a colored row decorated
            // after detach, or when getColor yields null.
            val context = sheet.context
            (if (context != null) bgColor?.getColor(context) else null)!!
        } else
            ResourceUtils.getColor(R.color.color_white)
    }

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return (sheet.adapter?.items?.let {
            ListUtils2.getOrNull(
                position,
                it
            )
        } as? RadiusProvider)?.getTopRadius()
    }

    override fun getBottomRadius(position: Int): Float? {
        return (sheet.adapter?.items?.let {
            ListUtils2.getOrNull(
                position,
                it
            )
        } as? RadiusProvider)?.getBottomRadius()
    }

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }
}
