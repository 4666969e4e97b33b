/*
 * Supplies background decoration data for the secondary list. Every setting returns null except
 * background color, which is read from the items of the activity's second adapter.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ResMenuSnippetConfigProvider(val activity: ResMenuCartActivity): BackgroundDecoration.DataProvider {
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

    /**
     * Returns a color only when the item at this position implements BackgroundColorHolder with a
     * non-null bgColor, which is then resolved through the activity's resolveColor. A position out
     * of range, a missing adapter or any other item type gives null.
     */
    override fun getBackgroundColor(position: Int): Int? {
        return (ListUtils2.getOrNull(position, activity.adapter2?.items) as?
                BackgroundColorHolder)?.bgColor?.let {
            activity?.resolveColor(it)
        }
    }
}
