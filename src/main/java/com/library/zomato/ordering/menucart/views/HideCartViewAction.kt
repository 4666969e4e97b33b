/*
 * Hides the fragment's overlay view if one exists, ignoring the Void? argument.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View

class HideCartViewAction(private val fragment: BaseCartFragment) :
    (Void?) -> Unit {
    override fun invoke(it: Void?) {
        fragment.getOverlayView()?.visibility = View.GONE
    }
}
