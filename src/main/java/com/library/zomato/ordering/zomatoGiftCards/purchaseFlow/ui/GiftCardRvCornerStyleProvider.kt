/*
 * Gives BackgroundDecoration a background colour and top and bottom corner radii for each
 * position, read from the customisation fragment's adapter items. Every other hook returns null,
 * which leaves those decoration features unset.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class GiftCardRvCornerStyleProvider(val fragment: GiftCardCustomisationFragment) : BackgroundDecoration.DataProvider {
    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils2.getItemAt(position, fragment.adapter?.items)
        // Colour is produced only for BackgroundColorHolder items that have a bgColor, and only
        // while the fragment has a context to resolve it; otherwise the result is null.
        return (item as? BackgroundColorHolder)?.bgColor?.let {
            fragment.context?.let { ctx -> ViewUtils2.getColorFromData(ctx, it) }
        }
    }

    /**
     * Radii come from items that implement RadiusProvider; other item types yield null.
     */
    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position, fragment.adapter?.items) as? RadiusProvider)?.bottomRadius
    }

    /**
     * This hook and the ones below that have no body return null unconditionally.
     */
    override fun getAccentColor(position: Int): Int? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position,fragment.adapter?.items) as? RadiusProvider)?.topRadius
    }

    override fun isShadowEnabled(position: Int): Boolean? = null
}
