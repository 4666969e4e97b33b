/*
 * Feeds a gradient decoration the cart activity's adapter item at a position, cast to
 * GradientColorAccessor; an item of any other type, or no item, yields null.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

internal class ResMenuCartDataProvider(private val activity: ResMenuCartActivity) : GradientDecoration.DataProvider {

    override fun getItemAt(position: Int): GradientColorAccessor? {
        return ListUtils.getOrNull(position, activity.adapter?.items) as? GradientColorAccessor
    }
}
