/*
 * Routes LiveData updates to a target chosen by type: types 0 and 1 both treat the target as a
 * one-argument function and pass the new value to it, and any other type treats the target as
 * DiningSearchV14Fragment and recolors several of its views from a ColorData value.
 */
package com.zomato.dining.search.view

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.resolveColor

class ColorObserver(
    val target: Any,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val f = target as (Any?) -> Unit
                f.invoke(t)
            }
            1 -> {
                val f = target as (Any?) -> Unit
                f.invoke(t)
            }
            else -> {
                // The resolved color is stored in the fragment's colorWhiteFour before use, so all
                // six views below get the same value; with no context, or when resolveColor
                // returns null, sushi_white is used instead.
                val fragment = target as DiningSearchV14Fragment
                val colordata = t as ColorData?
                fragment.colorWhiteFour = fragment.context?.let { it.resolveColor(colordata) } ?: ResourceUtils.getColor(R.color.sushi_white)
                fragment.coordinatorLayout?.setBackgroundColor(fragment.colorWhiteFour)
                fragment.appBarLayout?.setBackgroundColor(fragment.colorWhiteFour)
                fragment.stickyHeadContainer?.setBackgroundColor(fragment.colorWhiteFour)
                fragment.pillView?.setBackgroundColor(fragment.colorWhiteFour)
                fragment.searchBar?.setBackgroundColor(fragment.colorWhiteFour)
                fragment.videoContainer?.setBackgroundColor(fragment.colorWhiteFour)
            }
        }
    }
}
