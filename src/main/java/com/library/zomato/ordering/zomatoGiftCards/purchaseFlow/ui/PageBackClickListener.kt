/*
 * Handles a back-button click by passing a back press to the hosting activity of the given
 * fragment.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import androidx.fragment.app.Fragment

class PageBackClickListener(
    private val fragment: Fragment,
    // 0: gift cart page, any other value: gift card landing page
    private val pageKind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(pageKind) {
            // On the gift cart page the press is sent only while the fragment is added and its
            // activity is neither finishing nor destroyed.
            0 -> fragment.takeIf { it.isAdded }?.activity
                    ?.takeIf { !it.isFinishing and !it.isDestroyed }?.onBackPressed()
            else -> fragment.activity?.onBackPressed()
        }
    }
}
