/*
 * Hides the keyboard once the user starts dragging the list; the other scroll states leave the
 * keyboard as it is.
 */
package com.application.zomato.location.address.activity

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardUtils

class KeyboardHideScrollListener(val activity: AddressFormActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 1 is the dragging scroll state
        if (newState == 1) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}
