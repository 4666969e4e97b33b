/*
 * Sets the list container's right margin from the billboard loading flag.
 */
package com.zomato.dining.search.view

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.applyMargins

// Boolean? -> Unit
private class BillboardWidthHandler(val fragment: DiningSearchV14Fragment) : (Boolean?) -> Unit {
    override operator fun invoke(isLoadingBillboard: Boolean?) {
        fragment.listContainer.applyMargins(
            right = if (isLoadingBillboard == false) {
                R.dimen.sushi_spacing_extra
            } else {
                R.dimen.grid_layout_height
            }
        )
    }
}
