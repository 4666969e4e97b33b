/*
 * LiveData observer that hands each emitted value, possibly null, to the callback.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import androidx.lifecycle.Observer

class FunctionObserver(
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
