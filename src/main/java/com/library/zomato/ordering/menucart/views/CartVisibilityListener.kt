/*
 * Shows or hides the bottom bar from a nullable flag.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View

class CartVisibilityListener(val fragment: BaseCartFragment): (Boolean?) -> Unit {
    override
    operator fun invoke(it: Boolean?) {
        // Only false hides the bar, with GONE; true and null both show it.
        fragment.getBottomBar().visibility = if (it != false) View.VISIBLE else View.GONE
    }
}
