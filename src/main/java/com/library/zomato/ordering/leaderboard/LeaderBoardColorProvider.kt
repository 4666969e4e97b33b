/*
 * Supplies per-position background data to the BackgroundDecoration drawn over the leaderboard
 * list. Only the background color is worked out. It takes the fragment adapter's item at the given
 * position and, if that item carries a bgColor, turns it into a color int using the recycler
 * view's context. Every other hook returns null for every position.
 */
package com.library.zomato.ordering.leaderboard

import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class LeaderBoardColorProvider(
    private val fragment: LeaderBoardFragment,
    private val recyclerView: ZTouchInterceptRecyclerView
) : BackgroundDecoration.DataProvider {

    /**
     * Returning null here and in the similar hooks below gives the decoration no value for these
     * properties at any position.
     */
    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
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

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // The as? cast yields null for items that hold no background color, so those positions get
        // no color from this provider.
        val bgColor = (ListUtils.getOrNull(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor
        // A missing bgColor or context makes the whole result null.
        return bgColor?.let { color ->
            // Resolve the item's color against the recycler view's context
            recyclerView.context?.let { context ->
                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, color)
            }
        }
    }
}
