/*
 * One no-argument callback, onComplete, that callers use to signal completion.
 */
package com.zomato.android.zcommons.dateRangePicker.interfaces

interface OnCompleteListener {
    fun onComplete()
}
