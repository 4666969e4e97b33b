/*
 * Gives BackgroundDecoration a background colour and top and bottom radii for each row of the
 * landing page list. It reads items from the adapter passed in, not from the fragment. The
 * fragment is used only for its context when colours are resolved.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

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

class GiftCardUniversalRvCornerStyleProvider(val adapter: UniversalAdapter, val fragment: GiftCardLandingPageFragment) :
    BackgroundDecoration.DataProvider {

    /**
     * Accent colour and the other hooks below that have no body return null.
     */
    override fun getAccentColor(position: Int): Int? = null

    override fun getBackgroundColor(position: Int): Int? {
        // A colour needs a BackgroundColorHolder item with a non-null bgColor and an attached
        // fragment context; if any of these is missing, the result is null.
        val item = ListUtils2.getItemAt(position, adapter.items)
        // V3ImageTextSnippetType6Data items get no background color
        return (item as? BackgroundColorHolder)?.bgColor?.takeIf { item !is V3ImageTextSnippetType6Data }?.let {
            fragment.context?.let { ctx -> ViewUtils2.getColorFromData(ctx, it) }
        }
    }

    override fun getBottomRadius(position: Int): Float? {
        // Radius lookups return null for items that do not implement RadiusProvider.
        return (ListUtils2.getItemAt(position, adapter.items)  as? RadiusProvider)?.bottomRadius
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position, adapter.items)  as? RadiusProvider)?.topRadius
    }

    override fun isShadowEnabled(position: Int): Boolean? = null
}
