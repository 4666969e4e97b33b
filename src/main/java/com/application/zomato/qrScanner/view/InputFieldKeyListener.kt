/*
 * Handles key events for one code-entry field of QrCaptureActivity. Backspace clears the field's
 * text, if it has any, and moves focus to the previous field. The back key passes to the
 * activity's back handling.
 */
package com.application.zomato.qrScanner.view

import android.view.KeyEvent
import android.view.View
import com.zomato.ui.atomiclib.utils.getSafely

class InputFieldKeyListener(val activity: QrCaptureActivity) : View.OnKeyListener {
    var index = 0

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            // On pressing backspace,
            // 1. delete the text at current position,
            // 2. move focus to previous number position
            val element = getSafely(index, activity.inputFields)
            val inputText = element?.inputText
            if (element != null && inputText != null && !inputText.isBlank()) {
                // isScanPaused is raised around setText so that InputFieldTextWatcher returns
                // early and does not move focus a second time for this clearing.
                activity.isScanPaused = true
                element.editText.setText("")
                activity.isScanPaused = false
            }

            // This runs even when the field was already empty, so backspace on an empty field just
            // steps back; index 0 has no previous field.
            if (index != 0) {
                val previousElement = getSafely(index - 1, activity.inputFields)
                previousElement?.let {
                    it.requestFocus()
                    it.editText.setSelection(it.inputText.length)
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            activity.onBackPressed()
        }
        // Returns true for every key, so the default handling never runs for keys that reach this
        // listener.
        return true
    }
}
