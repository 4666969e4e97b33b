/*
 * Click listener that calls onBackPressed on the given activity each time its view is clicked.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import androidx.fragment.app.FragmentActivity

class BackPressClickListener(val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
