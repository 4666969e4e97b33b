package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.views.CartFragment

/**
 * Click listener for close buttons; the case says which screen it closes. Case 5 dismisses the
 * cart bottom sheet.
 */
class CloseButtonClickListener(private val target: Any, private val case: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (case) {
            5 -> (target as CartFragment).dismiss()
        }
    }
}
