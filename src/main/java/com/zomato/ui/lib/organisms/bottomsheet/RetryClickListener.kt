/*
 * Restarts listening with the same intent when the mic is tapped after an error; it does nothing
 * once the recognizer is cleared.
 */
package com.zomato.ui.lib.organisms.bottomsheet

import android.content.Intent
import android.view.View

class RetryClickListener(
    private val bottomsheet: VoiceListeningBottomsheet,
    private val intent: Intent
) : View.OnClickListener {
    override fun onClick(v: View?) {
        bottomsheet.speechRecognizer?.startListening(intent)
    }
}
