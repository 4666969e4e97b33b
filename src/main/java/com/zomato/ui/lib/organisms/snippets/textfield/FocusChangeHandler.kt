/*
 * Relays focus changes to the host's interaction, if set, ignoring which view changed.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.view.View

class FocusChangeHandler(
    val host: TextFieldType2View,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        host.interaction?.onFocusChange(hasFocus)
    }
}
