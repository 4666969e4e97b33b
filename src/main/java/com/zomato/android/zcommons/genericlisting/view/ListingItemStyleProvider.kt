/*
 * Supplies per-position styling to BackgroundDecoration. For each position it looks up the
 * fragment adapter's item and reads style data only from items that implement the matching
 * interface. Radii come from RadiusProvider items. Background colour comes from items that hold a
 * colour and opt into decoration. Every other hook returns null, so the decoration gets no value
 * from those.
 */
package com.zomato.android.zcommons.genericlisting.view

import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ListingItemStyleProvider(val fragment: GenericListingFragment) : BackgroundDecoration.DataProvider {
    fun getShouldStickHeader(position: Int): Boolean? = null

    fun getStickyHeaderIdentifier(position: Int): String? = null

    override fun getTopRadius(position: Int): Float? {
        // Items that don't implement RadiusProvider yield null, which leaves that position without
        // a top radius; the bottom radius works the same way.
        return (ListUtils2.getItemAtPosition(position, fragment.adapter?.items) as? RadiusProvider)?.getTopRadius()
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItemAtPosition(position, fragment.adapter?.items) as? RadiusProvider)?.getBottomRadius()
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils2.getItemAtPosition(position, fragment.adapter?.items)
        // Items without a colour stop here, before the decoration check, so an item needs both a
        // colour and the opt-in to get a background.
        val color = (item as? BackgroundColorHolder)?.bgColor ?: return null

        // The background is only drawn for items that opt into decoration
        if ((item as? DecorationToggleProvider)?.getShouldUseDecoration() != true) return null

        // Without an attached context the colour can't be resolved, so a detached fragment draws
        // no background.
        val context = fragment.context ?: return null

        // Turns the item's colour data into a colour int, with transparency, against the fragment
        // context.
        return ViewUtils2.resolveColorWithTransparency(context, color)
    }

    override fun getAccentColor(position: Int): Int? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null
}
