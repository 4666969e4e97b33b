/*
 * Supplies per-position data to a BackgroundDecoration for the result list of a
 * MenuSearchFragment. Only the background color is computed, by looking at the adapter items
 * around the position; every other hook returns null.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class MenuSearchHelperCallbacks(val fragment: MenuSearchFragment, val recyclerView: RecyclerView): BackgroundDecoration.DataProvider {
    override fun getBackgroundColor(position: Int): Int? {
        // A row that does not implement BackgroundColorHolder, or a position outside the list,
        // gives a null color.
        val item = fragment.adapter?.items?.getOrNull(position) as? BackgroundColorHolder

        // Neighbours are read with getOrNull, so the first and last rows just see a null
        // neighbour.
        val preData = fragment.adapter?.items?.getOrNull(position -1) as? UniversalRvData
        val currentData = fragment.adapter?.items?.getOrNull(position) as? UniversalRvData
        val postData = fragment.adapter?.items?.getOrNull(position +1) as? UniversalRvData

        // A title followed by its horizontal list gets no background
        if(currentData is ZTextViewItemRendererData && postData is HorizontalRvData
            || currentData is HorizontalRvData && preData is ZTextViewItemRendererData){
            // With items [title, horizontal list], both position 0 and position 1 land here even
            // if they hold a bgColor.
            return null
        }

        // The color data is resolved against the RecyclerView's context and is null when bgColor
        // is unset.
        return item?.bgColor?.let {
            recyclerView.context?.getColorFromData(it)
        }

    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
       return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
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

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }
}
