package com.zomato.ui.android.utils

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * On the keyboard's done action (or enter) of the text view, hands its current text to onDone.
 * The event is not consumed, so the keyboard still closes as usual.
 */
class EditorActionCallback(
    private val textView: TextView,
    private val onDone: (String) -> Unit
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val isDone = actionId == EditorInfo.IME_ACTION_DONE ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (isDone) {
            onDone((v ?: textView).text?.toString().orEmpty())
        }
        return false
    }
}
