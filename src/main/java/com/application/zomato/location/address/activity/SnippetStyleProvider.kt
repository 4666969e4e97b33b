/*
 * Feeds a BackgroundDecoration with background data for each position, taken from the adapter item
 * at that position. Only the top radius, bottom radius and background color are supplied. Each is
 * found by casting the item to RadiusProvider or BackgroundColorHolder. Every other lookup returns
 * null.
 */
package com.application.zomato.location.address.activity

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SnippetStyleProvider(
    val activity: AddressFormActivity,
) : BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    /**
     * An item that is not a RadiusProvider, or no item at that position, gives null for both
     * radii.
     */
    override fun getTopRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? RadiusProvider)?.bottomRadius

    /**
     * bgColor holds color data, resolved against the activity; data that cannot be resolved gives
     * null.
     */
    override fun getBackgroundColor(position: Int): Int? =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            ViewUtils2.getColorFromData(activity, it)
        }
}
