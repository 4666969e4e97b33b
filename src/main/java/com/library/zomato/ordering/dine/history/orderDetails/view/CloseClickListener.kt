package com.library.zomato.ordering.dine.history.orderDetails.view

import android.view.View
import com.library.zomato.ordering.menucart.views.CartFragment

/**
 * Close taps; [kind] fixes the type of [target].
 */
class CloseClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Close container of the cart bottom sheet dismisses the sheet.
            12 -> (target as CartFragment).dismiss()
        }
    }
}
