/*
 * Supplies per-position styling to BackgroundDecoration for a menu list. It looks up the item at
 * each position in the fragment's adapter and reads whichever interfaces that item implements. Top
 * and bottom radius, label alignment, gradient data, accent color and background color all come
 * from the item. Spacing, gradient stop, corner radius data, shadow and decoration config are
 * always null. Color data is turned into int colors using the recycler view's context.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.ViewUtils2
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class MenuItemStyleProvider(
    val fragment: MenuFragment,
    val recyclerView: RecyclerView
) : BackgroundDecoration.DataProvider {
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        // An item that is not a RadiusProvider gives null. The bottom radius below uses the same
        // lookup.
        return (ListUtils2.getSafely(position, fragment.adapter?.items) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getSafely(position, fragment.adapter?.items) as? RadiusProvider)?.bottomRadius
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        // The item itself is returned when it implements GradientColorAccessor; otherwise the
        // result is null.
        return ListUtils2.getSafely(position, fragment.adapter?.items) as? GradientColorAccessor
    }

    override fun getLabelPosition(position: Int): String? {
        // The label position is the highlight alignment string. It is null when the item has no
        // highlight data.
        return (ListUtils2.getSafely(position, fragment.adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        // The highlight color is read the same way as the label alignment. It is converted only
        // when present, and a missing color gives null.
        val highlightColor = (ListUtils2.getSafely(position, fragment.adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightColor

        return if(highlightColor != null){
            // Converting color data needs a Context, which is taken from the recycler view.
            recyclerView.context?.let {
                ViewUtils2.getColorFromData(it, highlightColor)
            }
        } else null
    }

    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils2.getSafely(position, fragment.adapter?.items)
        // Same lookup as the accent color, but through BackgroundColorHolder.bgColor. A missing
        // holder or a missing color gives null.
        return (item as? BackgroundColorHolder)?.bgColor?.let {
            recyclerView.context?.let { context -> ViewUtils2.getColorFromData(context, it) }
        }
    }
}
