/*
 * Supplies per-position background styling to a BackgroundDecoration from the adapter's items.
 * Top, bottom and corner radii and the background color come from the item at that position when
 * it implements the matching interface, and every other hook returns null. An out-of-range
 * position, or an item lacking the needed interface, also yields null for that value.
 */
package com.application.zomato.trainOrdering

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SnippetHelperCallback (
    private val adapter: UniversalAdapter,
    private val fragment: TrainOrderingFragment
): BackgroundDecoration.DataProvider {
    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.bottomRadius
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return (ListUtils2.getOrNull(position, adapter.items) as? CornerRadiusProvider)?.cornerRadiusData
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // The item's color data is resolved against the fragment's context. When the context is
        // null, as for a detached fragment, the lambda returns null, so no background color is
        // given for that position.
        return (ListUtils2.getOrNull(position, adapter.items) as? BackgroundColorHolder)?.bgColor
            ?.let { ViewUtils2.resolveColorWithTransparency(fragment.context ?: return@let null, it) }

    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }
}
