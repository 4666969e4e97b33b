package com.zomato.android.zcommons.genericlisting.view

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingConfigProvider
import com.zomato.ui.lib.data.DecorationData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration

/**
 * Per-item snippet decoration for the listing: corner radii, background colour and spacing come
 * from the items themselves; every other hook returns null.
 */
class ListingSnippetDecorationProvider(val fragment: GenericListingFragment) : SnippetItemDecoration.DataProvider {

    private fun itemAt(position: Int): Any? = ListUtils2.getItemAt(position, fragment.adapter?.items)

    override fun getTopRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.bottomRadius

    /**
     * Null when the item has no bgColor or the fragment has no context to resolve it with.
     */
    override fun getBackgroundColor(position: Int): Int? {
        val color = (itemAt(position) as? BackgroundColorHolder)?.bgColor ?: return null
        return ViewUtils2.resolveColorWithTransparency(fragment.context ?: return null, color)
    }

    override fun getDecorationData(position: Int): DecorationData? = null

    override fun shouldSkipDecoration(position: Int): Boolean? = null

    override fun getDecorationType(position: Int): String? = null

    override fun getStrokeColor(position: Int): Int? = null

    override fun getSpacingConfig(position: Int): SpacingConfigProvider? = itemAt(position) as? SpacingConfigProvider

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null

    override fun getDecorationConfig(): SnippetItemDecoration.DecorationConfig? = null

    override fun getElevation(position: Int): Float? = null
}
