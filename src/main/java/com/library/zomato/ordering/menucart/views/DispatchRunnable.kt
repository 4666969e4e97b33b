/*
 * Builds the dining filter sheet's single-value rating slider from one filter container when kind
 * is 6. Each item becomes a step: step v shows item v-1's text as its pitstop label and that
 * item's active color as its range color. The last applied item picks the starting step. A value
 * listener then keeps the fragment's header title and its filter manager's rating slider keys in
 * step with the thumb.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.sushilib.utils.color.ColorPalette

/**
 * Posted work keyed by kind. Kind 6: sets up the single-value rating slider of the dining filter
 * sheet for the given container (posted to the range bar so it runs after the bar is laid out).
 */
class DispatchRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    /**
     * Kinds other than 6 match no branch and do nothing.
     */
    override fun run() {
        when (kind) {
            6 -> {
                // These are plain as casts, so a target or arg of another type throws
                // ClassCastException.
                val fragment = target as DiningFilterFragment
                val container = arg as FilterObject.FilterContainer
                val items = container.filterItemList
                // As for the other sliders, the bar is shown only for more than two items.
                if ((items?.size ?: 0) > 2) {
                    val count = items?.size ?: 0
                    // The last applied item sets the start; with none applied the bar starts at the last pitstop.
                    var selectedIndex = count
                    fragment.rangeBar?.apply {
                        reset()
                        applyThumbMargin = true
                        invalidate()
                        setStepMode(true)
                        setPitstopsEnabled(true)
                        lineThickness = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                        thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                        disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        typeFace = fragment.typeface
                        // There is one tick per item, and steps run 1..count, so step v stands for
                        // items[v - 1].
                        setTickCount(count)
                        val labelPitstops = HashMap<Int, String>()
                        val lineColor = HashMap<Int, Int>()
                        (1..count).forEach { value ->
                            val item = items?.get(value - 1)
                            // With three items and only the second applied, selectedIndex ends at
                            // 2; if the first and third are both applied, the later one, 3, wins.
                            if (item?.isApplied == true) selectedIndex = value
                            labelPitstops[value] = item?.textData?.text ?: ""
                            val colorPalette = ColorPalette(fragment.requireContext())
                            // Missing color data yields an empty color name and shade 0.
                            colorPalette.colorName = item?.activeColorData?.type ?: ""
                            colorPalette.shade = item?.activeColorData?.tint?.toInt() ?: 0
                            lineColor[value] = colorPalette.resolveColor()
                        }
                        setMinRestrictedValue(2)
                        setPitstopLabels(labelPitstops)
                        setRangeColor(lineColor)
                        setSingleValue(selectedIndex)
                        // The first item's key is read once. Each move sends a set holding that
                        // key plus the chosen item's key, so choosing the first item sends a
                        // one-element set.
                        val key = items?.let { ListUtils2.getSafeItem(0, it) }?.key ?: ""
                        setSingleRangeListener(object : ZVerticalRangeBar.ValueChangeListener {
                            override fun onValueChanged(value: Int) {
                                // A step outside the list gives null: the title becomes " +" and
                                // the keys stay as they were.
                                val selected = ListUtils2.safeGet(value - 1, items)
                                fragment.rangeBarHeaderTitle?.text = "${selected?.textData?.text ?: ""} +"
                                selected?.key?.let { fragment.filterManager?.setRatingSliderKeys(hashSetOf(key, it)) }
                            }
                        })
                    }
                    fragment.rangeBarHeaderLabel?.text = container.textData?.text ?: ""
                    fragment.rangeBarHeaderTitle?.text = (items?.getOrNull(selectedIndex - 1)?.textData?.text ?: "") + " +"
                    fragment.rangeBarLayout?.visibility = View.VISIBLE
                } else {
                    // With a null list or two or fewer items, the bar itself is left untouched and
                    // only the layout is hidden.
                    fragment.rangeBarLayout?.visibility = View.GONE
                }
            }
        }
    }
}
