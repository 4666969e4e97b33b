/*
 * Flashes the over-limit style with haptic feedback when input is capped, then restores the normal
 * style after the view's delay.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.view.HapticFeedbackConstants
import com.zomato.ui.lib.data.textfield.TextFieldData

class LimitExceededHandler(
    val data: TextFieldData,
    val view: FormTextFieldView,
) : LimitListener {
    override fun onLimitReached() {
        view.applyStyle(view.containerView, (data.maxTextLength ?: FormTextFieldView.DEFAULT_VALUE) + 1, data.maxTextLength)
        view.containerView?.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
        )
        // Cancelling pending restores first means repeated hits restart the delay instead of
        // stacking restores.
        view.mainHandler.removeCallbacksAndMessages(null)
        view.mainHandler.postDelayed({ view.applyStyle(view.containerView, 0, data.maxTextLength) }, view.delayMillis)
    }
}
