/*
 * Shows or hides the recommendation rail view from a nullable flag.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View

class CartRailVisibilityListener(val fragment: BaseCartFragment): (Boolean?) -> Unit {
    override
    operator fun invoke(it: Boolean?) {
        // Only false hides the rail, with GONE; true and null both show it.
        fragment.getRailView().visibility = if (it != false) View.VISIBLE else View.GONE
    }
}
