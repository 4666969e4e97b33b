/*
 * Feeds BackgroundDecoration with per-item top and bottom radii and a background color taken from
 * the cart fragment's adapter items. An item contributes radii only if it implements
 * RadiusProvider, and a color only if it implements BackgroundColorHolder; any other item gives
 * null. The remaining hooks, covering spacing, labels, corner data, gradients, shadow and accent
 * color, return null for every index.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class CartItemStyleProvider(
    val recyclerView: RecyclerView,
    val fragment: ZomatoPayV3CartFragment
) : BackgroundDecoration.DataProvider {
    override fun getTopRadius(index: Int): Float? = fragment.universalAdapter.getItem(index)?.let {
        (it as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(index: Int): Float? = fragment.universalAdapter.getItem(index)?.let {
        (it as? RadiusProvider)?.bottomRadius
    }

    /**
     * The color data is resolved against the RecyclerView's context; when that context is null, no
     * color is returned.
     */
    override fun getBackgroundColor(index: Int): Int? = fragment.universalAdapter.getItem(index)?.let {
        (it as? BackgroundColorHolder)
            ?.bgColor
            ?.let { bgColor ->
                recyclerView.context?.let { context ->
                    com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, bgColor)
                }
            }
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getLabelPosition(index: Int): String? = null

    override fun getCornerRadius(index: Int): CornerRadiusData? = null

    override fun getItemData(index: Int): GradientColorAccessor? = null

    override fun getDecorationConfig(index: Int): DecorationToggleProvider? = null

    override fun isShadowEnabled(index: Int): Boolean? = null

    override fun getAccentColor(index: Int): Int? = null

    override fun getGradientStop(index: Int): Float? = null
}
