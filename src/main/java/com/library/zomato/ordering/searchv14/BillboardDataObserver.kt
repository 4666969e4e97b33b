/*
 * Sets the recycler container's bottom padding from the billboard flag: only an explicit false
 * uses the extra spacing dimension, while true or null reserves the menu grid layout height.
 */
package com.library.zomato.ordering.searchv14

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils

internal class BillboardDataObserver(private val fragment: SearchV14Fragment) : Function1<Boolean?, Unit> {
    override fun invoke(show: Boolean?) {
        ViewUtils.setViewPadding(
            fragment.recyclerContainer,
            paddingBottom = fragment.resources.getDimensionPixelOffset(if (show == false) R.dimen.sushi_spacing_extra else R.dimen.menu_grid_layout_height)
        )
    }
}
