package com.library.zomato.ordering.dine

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

/**
 * Retry button of an error overlay: a tap runs the retry callback. type tells the screens apart
 * and does not change what a tap does.
 */
class DineRetryClickListener(val type: Int, val callback: () -> Unit) : ClickActionHandler {
    override fun onClick(v: View?) {
        callback()
    }
}
