/*
 * Feeds the background decoration of the order history list from the fragment's adapter items.
 * Only the background colour is read from row data, and every other hook returns null.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class BackgroundDataProvider(val fragment: DineHistoryOrderFragment) : BackgroundDecoration.DataProvider {

    /**
     * The radius, spacing, gradient, shadow, label, accent, item-data, decoration-config and
     * corner-radius hooks below all return null, whatever the position.
     */
    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    /**
     * A colour is returned only when the row at position is a BackgroundColorHolder with a
     * non-null bgColor and the fragment still has a context. That colour goes through
     * resolveColorWithTransparency. Any other case gives null, for example a row without bgColor
     * or a fragment that is detached.
     */
    override fun getBackgroundColor(position: Int): Int? {
        return (ListUtils2.getOrNull(position, fragment.adapter.items) as? BackgroundColorHolder)?.bgColor?.let { colorData ->
            fragment.context?.let {
                ViewUtils2.resolveColorWithTransparency(it, colorData)
            }
        }
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }
}
