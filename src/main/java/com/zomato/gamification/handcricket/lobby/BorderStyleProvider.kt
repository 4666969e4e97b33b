/*
 * Supplies per-position border settings to BorderItemDecoration from the Border of adapter items
 * that implement BorderProvider. Every lookup goes through borderOf, so items without a border
 * yield null or a fallback. The fragment's context is needed to turn color data into color ints.
 */
package com.zomato.gamification.handcricket.lobby

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

class BorderStyleProvider(
    private val fragment: HCLobbyFragment,
    private val adapter: UniversalAdapter?
) : BorderItemDecoration.BorderLookup {

    override fun prepare() = Unit

    /**
     * Null when there is no adapter, no item list, or the item is not a BorderProvider.
     */
    private fun borderOf(pos: Int): Border? = (
        adapter?.items?.let { ListUtils2.getOrNull(pos, it) } as?
            BorderProvider
        )?.border

    override fun getBorderConfig(position: Int): Border.Config? = borderOf(position)?.config

    override fun getPathEffect(position: Int): PathEffect?= null

    override fun getBorderWidth(position: Int): Float? =
        borderOf(position)?.width?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }

    /**
     * Uses only the first palette entry, and falls back to transparent when the fragment has no
     * context or resolving the color gives null.
     */
    override fun getBorderColor(position: Int): Int {
        val palette = borderOf(position)?.colors
        val sample = palette?.let { list -> ListUtils2.getOrNull(0, list) }
        return fragment.context?.let { ctx -> ViewUtils2.resolveColorWithTransparency(ctx, sample) }
            ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    /**
     * Only palettes of two or more colors form a gradient: three colors give three ints and one
     * color gives null. Without a context the list comes back empty, not null.
     */
    override fun getGradientColors(position: Int): List<Int>? {
        val blend = borderOf(position)?.colors
            ?.takeIf { it.size > 1 }
            ?.mapNotNull { spec -> fragment.context?.let { ctx -> ViewUtils2.resolveColorWithTransparency(ctx, spec) } }
        return blend
    }

    override fun getCornerRadius(position: Int): Float? =
        borderOf(position)?.radius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }

    override fun getSpacing(): BorderItemDecoration.SpacingProvider? = null
}
