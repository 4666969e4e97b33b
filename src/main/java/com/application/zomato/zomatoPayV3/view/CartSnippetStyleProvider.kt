/*
 * Supplies background data to a BackgroundDecoration for the cart list. Each query gets the
 * adapter item at the position from the cart fragment's universalAdapter and reads it through an
 * optional interface. RadiusProvider supplies the top and bottom corner radii, and
 * BackgroundColorHolder supplies the fill color. Every other hook returns null, so this provider
 * adds nothing for spacing, shadow, gradient, accent, label, corner data, decoration config or
 * item data.
 */
package com.application.zomato.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class CartSnippetStyleProvider(
    val recyclerView: RecyclerView,
    val cartFragment: ZomatoPayV3CartFragment
) : BackgroundDecoration.DataProvider {
    override fun getTopRadius(position: Int): Float? {
        // Radii are returned as stored, without the dp-to-pixel conversion the border provider
        // applies.
        return (cartFragment.universalAdapter.getItem(position) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (cartFragment.universalAdapter.getItem(position) as? RadiusProvider)?.bottomRadius
    }

    override fun getBackgroundColor(position: Int): Int? {
        // A color comes back only when the item holds a bgColor that resolves, and otherwise the
        // result is null.
        return (cartFragment.universalAdapter.getItem(position) as? BackgroundColorHolder)?.bgColor?.let {
            recyclerView.context?.let { context -> ViewUtils.getColorFromData(context, it) }
        }
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }
}
