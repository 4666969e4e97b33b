/*
 * Answers a background decoration's per-position queries for the cart activity's list by looking
 * up the adapter item at that position. Only two answers come from the data: a background color
 * from items that hold one, and a bottom radius from items that provide one. Every other query
 * returns null.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32

internal class ResMenuCartSnippetHelper(private val activity: ResMenuCartActivity) : BackgroundDecoration.DataProvider {
    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils.getOrNull(position, activity.adapter?.items)
        // The result is null unless the item is a BackgroundColorHolder with a non-null bgColor;
        // for example, a holder whose bgColor is null yields null through the ?.let below.
        return if (item is BackgroundColorHolder) {
            val colorData = item.bgColor
            colorData?.let {
                // The item is looked up a second time so that V2ImageTextSnippetDataType32 items
                // get null even when they carry a bgColor; every other holder has its color
                // resolved with the activity as context.
                val isImageTextType32 = ListUtils.getOrNull(position, activity.adapter?.items) is V2ImageTextSnippetDataType32
                if (isImageTextType32) {
                    null
                } else {
                    ViewUtils.resolveColorWithTransparency(activity, it)
                }
            }
        } else {
            null
        }
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        // Only items that implement RadiusProvider give a bottom radius; any other item, or a
        // missing one, gives null.
        return (ListUtils.getOrNull(position, activity.adapter?.items) as? RadiusProvider)?.bottomRadius
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }
}
