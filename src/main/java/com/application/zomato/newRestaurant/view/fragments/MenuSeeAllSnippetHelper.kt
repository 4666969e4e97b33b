/*
 * Answers a background decoration's per-position queries for the menu list from the fragment's
 * adapter items. Only the background color is derived from data, taken from items that hold a
 * bgColor; every other query returns null.
 */
package com.application.zomato.newRestaurant.view.fragments

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

internal class MenuSeeAllSnippetHelper(private val menuSeeAllFragment: MenuSeeAllFragment) : BackgroundDecoration.DataProvider {
    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        val data = ListUtils.getOrNull(position, menuSeeAllFragment.adapter?.items)
        // Any item that is not a BackgroundColorHolder, including a missing one, falls through to
        // the final null.
        if (data is BackgroundColorHolder) {
            val colorData = data.bgColor
            return if (colorData != null) {
                // Resolving the color needs a context, so a fragment that is no longer attached
                // returns null instead. No snippet type is excluded here.
                menuSeeAllFragment.context?.let { ViewUtils.resolveColorWithTransparency(it, colorData) }
            } else {
                null
            }
        }
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }
}
