/*
 * Supplies per-position styling to a BackgroundDecoration for the form's list. Top and bottom
 * radii come from items implementing RadiusProvider. The background color comes from the item's
 * own color, falling back to white 500. Every other hook returns null. Radii are read through the
 * activity's adapter, while colors use the adapter passed in.
 */
package com.application.zomato.language.sideProfile

import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class RoundedItemStyleProvider(adapter: UniversalAdapter, activity: GenericFormActivity) :
    BackgroundDecoration.DataProvider {

    val adapter = adapter
    val activity = activity


    override fun getTopRadius(position: Int): Float? {
        // An out-of-range position, a missing adapter or an item that is not a RadiusProvider all
        // give null through the safe cast.
        val rvItem =
            activity.adapter?.items?.let { ListUtils.getItemAt(position, it) } as? RadiusProvider
        return rvItem?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        val rvItem =
            activity.adapter?.items?.let { ListUtils.getItemAt(position, it) } as? RadiusProvider
        return rvItem?.bottomRadius
    }

    /**
     * The gradient, accent and stop hooks return null, so no gradient data is supplied.
     */
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getBackgroundColor(position: Int): Int? {
        // The checks run in order, so an item that is both a HorizontalPillRvData and a
        // BackgroundColorHolder takes the pill branch.
        val backgroundValue = when (val data = ListUtils.getItemAt(position, adapter.items)) {
            null -> null
            is HorizontalPillRvData -> {
                val colorInt = (data as? HorizontalPillRvData)?.backgroundColor
                // A non-null pill backgroundColor is used directly through toInt(); without one,
                // white 500 is resolved against the activity.
                if (colorInt != null) {
                    colorInt.toInt()
                } else ViewUtils.getColorFromData(
                    activity,
                    ColorData("white", "500")
                )
            }
            is BackgroundColorHolder -> {
                // A holder whose bgColor is null also falls back to white 500.
                ViewUtils.getColorFromData(
                    activity,
                    (data as? BackgroundColorHolder)?.bgColor ?: ColorData("white", "500")
                )
            }
            else -> {
                ViewUtils.getColorFromData(
                    activity,
                    ColorData("white", "500")
                )
            }
        }
        return backgroundValue
    }


    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider?  = null

    override fun getLabelPosition(position: Int): String? = null

}
