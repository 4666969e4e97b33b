/*
 * Handles a checkout tap by reading the current checkout button data from the fragment's view
 * model, giving haptic feedback, dispatching the button's tap tracking and then running its click
 * action.
 */
package com.application.zomato.genericcart

import android.view.View
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

class GenericCartCheckoutClickListener(private val cartFragment: GenericCartFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val buttonData = cartFragment.viewModel.checkoutButtonData.value
        v?.performHapticFeedback(3)
        UIKitTrackingDispatcher.dispatchAllTrackingData(buttonData, "tap", null, null, null)
        cartFragment.handleClickAction(buttonData?.clickAction)
    }
}
