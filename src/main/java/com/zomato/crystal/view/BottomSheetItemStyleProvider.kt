/*
 * Supplies per-position background styling for the bottom sheet list by reading the adapter item
 * at that position. Radius values come from items that are RadiusProvider, and highlight alignment
 * and accent color come from items that are HighlightDataProvider. The background color comes from
 * the item's own bgColor, then from a position-based fallback. The gradient, item data, corner,
 * shadow, decoration and spacing hooks always return null.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class BottomSheetItemStyleProvider(val fragment: CrystalBottomSheetFragmentV2) :
    BackgroundDecoration.DataProvider {
    /**
     * Null unless the item at this position is a RadiusProvider. A null adapter or item list also
     * gives null.
     */
    override fun getTopRadius(position: Int): Float? {
        val data = fragment.adapter?.items?.let { list ->
            ListUtils2.getOrNull(position, list)
        }

        return (data as? RadiusProvider)?.topRadius
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getLabelPosition(position: Int): String?  {
        val data = fragment.adapter?.items?.let { list ->
            ListUtils2.getOrNull(position, list)
        }

        return (data as? HighlightDataProvider)?.highlightData?.highlightAlignment
    }

    /**
     * The highlight color data becomes a color int only while the fragment has a context. A
     * detached fragment yields null even if the item carries a highlight color.
     */
    override fun getAccentColor(position: Int): Int? {
        val data = fragment.adapter?.items?.let { list ->
            ListUtils2.getOrNull(position, list)
        }

       return (data as? HighlightDataProvider)?.highlightData?.highlightColor
           ?.let { color ->
               fragment.context?.let { context ->
                   com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, color)
               }
           }
    }

    override fun getBottomRadius(position: Int): Float? {
        val data = fragment.adapter?.items?.let { list ->
            ListUtils2.getOrNull(position, list)
        }
        return (data as? RadiusProvider)?.bottomRadius
    }

    /**
     * Resolves in order: the item's own bgColor, then the view model's anchorHeight for the last
     * position, then the white color resource. For example, with itemCount 5 and no item colors,
     * position 4 returns anchorHeight and position 2 returns white.
     */
    override fun getBackgroundColor(position: Int): Int? {
        val data = fragment.adapter?.items?.let { list ->
            ListUtils2.getOrNull(position, list)
        }
        val addNewItemColor = (data as? BackgroundColorHolder)?.bgColor?.let { color ->
            fragment.context?.let { context ->
                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, color)
            }
        }
        if(addNewItemColor != null) return addNewItemColor

        // The last item takes its color from the view model, all others are white
        if (fragment.adapter?.let {
                position == it.itemCount - 1
            } == true)
            return fragment.viewModel?.anchorHeight

        // Without a context the result is null, so no background color is supplied.
        return fragment.context?.resources?.getColor(R.color.sushi_white)
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

}
