/*
 * Click listener that sends every tap on its view to the given activity's back press handling.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import androidx.fragment.app.FragmentActivity

class BackNavigationClickListener(val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
