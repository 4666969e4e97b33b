/*
 * Supplies per-position styling to the list's background decoration. Every query reads the snippet
 * adapter's current items, so results follow list updates without any caching. Each lookup casts
 * the item with as? to the interface it needs, such as radius, highlight, background color or
 * decoration toggle. An item that does not implement that interface yields null. Shadow, corner
 * radius, gradient stop and spacing provider are always null.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class CartSnippetStyleProvider(val view: RecyclerView, private val fragment: BaseCartFragment) :
    BackgroundDecoration.DataProvider {
    /**
     * Returns the item only if it implements GradientColorAccessor.
     */
    override fun getItemData(position: Int): GradientColorAccessor? =
        ListUtils2.getOrNull(position, fragment.snippetAdapter.items) as? GradientColorAccessor?

    override fun getBackgroundColor(position: Int): Int? {
        // The color data is resolved through the view's context. If the item has no bgColor, or
        // the context is null, the result is null.
        return (ListUtils2.getOrNull(position, fragment.snippetAdapter.items) as? BackgroundColorHolder)?.bgColor?.let {
            view.context?.getColorFromData(it)
        }
    }

    override fun getTopRadius(position: Int): Float? {
        val listToUse = fragment.snippetAdapter.items
        // The top and bottom radius come from separate calls on the same RadiusProvider, so an
        // item can round only one edge.
        return (ListUtils2.getOrNull(position, listToUse) as? RadiusProvider?)?.getTopRadius()
    }

    override fun getBottomRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, fragment.snippetAdapter.items) as? RadiusProvider?)?.getBottomRadius()

    /**
     * Returning null leaves the shadow choice to the decoration.
     */
    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getAccentColor(position: Int): Int? {
        // The accent color and label position both come from the item's highlightData. An item
        // with no highlight gets neither.
        return (ListUtils2.getOrNull(position, fragment.snippetAdapter.items) as? HighlightDataProvider)
            ?.highlightData?.highlightColor?.let {
                // The highlight color is converted to a color int, in the same way as the
                // background color.
                view.context?.getColorFromData(it)
            }
    }

    override fun getLabelPosition(position: Int): String? {
        // The alignment string is returned as stored, without conversion.
        return (ListUtils2.getOrNull(position, fragment.snippetAdapter.items) as? HighlightDataProvider)
            ?.highlightData?.highlightAlignment
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    /**
     * Returns the item itself as the toggle provider when it implements DecorationToggleProvider.
     */
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? =
        ListUtils2.getOrNull(position, fragment.snippetAdapter.items) as? DecorationToggleProvider?
}
