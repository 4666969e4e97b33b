package com.zomato.ui.lib.organisms.snippets.form.type1

import android.view.View

/**
 * Moves the form field's hint between the edit text and the floating label as its focus changes.
 */
class FocusChangeListener(private val holder: FormType1ViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) = holder.updateHint(hasFocus)
}
