package com.library.zomato.ordering.zomatoAwards

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ZomatoAwardsColorProvider(val fragment : ZomatoAwardsFragment) : BackgroundDecoration.DataProvider {
    override fun getBackgroundColor(index: Int): Int {
        // Items that are not a BackgroundColorHolder, have a null bgColor, or lie out of range get
        // white.
        return if ((ListUtils2.getItem(index, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor != null) {
            val bgColor = (ListUtils2.getItem(index, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor
            // resolves bgColor into a color int for this context
            val color = fragment.context?.let { context ->
                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, bgColor)
            }
            // This throws if the fragment has no context while bgColor is set.
            color!!.toInt()
        } else {
            ResourceUtils.getColor(R.color.sushi_white)
        }
    }

}
