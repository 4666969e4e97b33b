/*
 * Wraps a Callback so that each debounced click first gives a haptic tap and then runs execute,
 * passing 300L to DebouncedOnClickListener.
 */
package com.library.zomato.ordering.menucart.helpers

import android.view.HapticFeedbackConstants
import android.view.View

import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class DebouncedHapticClickListener(val callback: Callback) :
    DebouncedOnClickListener(300L) {

    override fun onDebouncedClick(v: View) {
        // The flag requests feedback even when system haptic settings are off.
        v.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        callback.execute()
    }
}
