/*
 * Gives a background decoration the colour for each row of the activity's main adapter and leaves
 * every other decoration value unset. Only getBackgroundColor reads the list; all other overrides
 * return null.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ReviewHelperCallbacks(val activity: ReviewActivity) : BackgroundDecoration.DataProvider {
    override fun getBackgroundColor(position: Int): Int? {
        // Returns null when the adapter is missing, the position is out of range, the item is not
        // a BackgroundColorHolder or it has no bgColor; otherwise the colour data is resolved
        // against the activity.
        return (ListUtils2.getOrNull(position, activity.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let { activity.resolveColor(it) }
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }
}
