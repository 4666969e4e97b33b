/*
 * Supplies BackgroundDecoration with per-position styling read from the adapter's items. Top and
 * bottom radii come from items that implement RadiusProvider. The background colour comes from
 * items that hold a bgColor, resolved against the fragment's context. Every other hook returns
 * null. Each call looks up the item with ListUtils2.getOrNull, so the answers follow the adapter's
 * list as it is when the decoration asks, not a copy taken earlier.
 */
package com.application.zomato.zomatoMoney

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data

class LandingPageRadiusProvider(private val adapter: UniversalAdapter, private val fragment: ZomatoMoneyLandingPageFragment) : BackgroundDecoration.DataProvider {

    override fun isShadowEnabled(position: Int): Boolean? = null

    /**
     * Null when the position has no item or the item is not a RadiusProvider.
     */
    override fun getTopRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.getTopRadius()

    override fun getBottomRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.getBottomRadius()

    override fun getLabelPosition(position: Int): String? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    /**
     * Returns null when the position has no item, the item holds no bgColor, the item is a
     * V3ImageTextSnippetType6Data, or the fragment has no context. Otherwise it returns the colour
     * resolved with its transparency.
     */
    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils2.getOrNull(position, adapter.items)
        val snippet = item as? BackgroundColorHolder
        return snippet?.bgColor?.let { bgColor ->
            // No decoration background for V3ImageTextSnippetType6Data items
            val isAtomicLibSnippet = item is V3ImageTextSnippetType6Data
            if (isAtomicLibSnippet) {
                null
            } else {
                fragment.context?.let { context -> ViewUtils2.resolveColorWithTransparency(context, bgColor) }
            }
        }
    }

    override fun getAccentColor(position: Int): Int? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null
}
