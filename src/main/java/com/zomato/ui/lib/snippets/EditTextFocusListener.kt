/*
 * Reports focus changes on the phone number field to the tracking provider, then to the snippet's
 * listener.
 */
package com.zomato.ui.lib.snippets

import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class EditTextFocusListener(private val phoneNumberInputSnippet: PhoneNumberInputSnippet) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        AtomicLibGlobals.provider?.trackingProvider?.let { trackingProvider ->
            if (hasFocus) {
                trackingProvider.trackClick(phoneNumberInputSnippet.phoneNumberData)
            } else {
                trackingProvider.trackEvent(phoneNumberInputSnippet.phoneNumberData, "text_field_filled", null)
            }
        }
        // Runs even when no tracking provider is set.
        phoneNumberInputSnippet.listener?.onFocusChanged(hasFocus)
    }
}
