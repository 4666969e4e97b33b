/*
 * Supplies per-position styling to BackgroundDecoration by looking up the bottom sheet adapter's
 * item at each position and testing it against capability interfaces for gradient, radius,
 * highlight, background color and decoration toggles. An item that lacks the interface a hook asks
 * about gives null for that hook. Highlight and background colors are turned into color ints
 * through the RecyclerView's context.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SnippetScrollListener(
    private val bottomSheet: CartActionBottomSheet,
    private val recyclerView: RecyclerView,
) : BackgroundDecoration.DataProvider {

    /**
     * Reads the adapter's items on every call, so each hook sees the list as it is now;
     * ListUtils2.getOrNull handles the position lookup.
     */
    private fun itemAt(position: Int): Any? = ListUtils2.getOrNull(position, bottomSheet.getAdapter().items)

    override fun getItemData(position: Int): GradientColorAccessor? = itemAt(position) as? GradientColorAccessor

    /**
     * Gives null for every position, whatever the item is, as do the shadow, corner radius and
     * spacing hooks below.
     */
    override fun getGradientStop(position: Int): Float? = null

    override fun getTopRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.getTopRadius()

    override fun getBottomRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.getBottomRadius()

    override fun isShadowEnabled(position: Int): Boolean? = null

    /**
     * Gives null when the item is not a HighlightDataProvider or has no highlight data.
     */
    override fun getLabelPosition(position: Int): String? =
        (itemAt(position) as? HighlightDataProvider)?.highlightData?.highlightAlignment

    // Colors are resolved against the list's context, when it has one.
    override fun getAccentColor(position: Int): Int? = (itemAt(position) as? HighlightDataProvider)?.highlightData?.highlightColor?.let { color ->
        recyclerView.context?.let { context ->
            com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, color)
        }
    }

    /**
     * Gives null when the item is not a BackgroundColorHolder or has no bgColor.
     */
    override fun getBackgroundColor(position: Int): Int? = (itemAt(position) as? BackgroundColorHolder)?.bgColor?.let { color ->
        recyclerView.context?.let { context ->
            com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, color)
        }
    }

    /**
     * Returns the item itself as the config when it implements DecorationToggleProvider.
     */
    override fun getDecorationConfig(position: Int) = itemAt(position) as? DecorationToggleProvider

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
}
