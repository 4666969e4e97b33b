/*
 * Handles the keyboard action button for one code-entry field of QrCaptureActivity. NEXT moves
 * focus to the next field in activity.inputFields and puts the cursor at its end. DONE clicks the
 * activity's expanded sheet button.
 */
package com.application.zomato.qrScanner.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zomato.ui.atomiclib.utils.getSafely

class InputFieldEditorActionListener(val activity: QrCaptureActivity) :
    TextView.OnEditorActionListener {
    /**
     * Position of the served field in activity.inputFields; NEXT targets index + 1, and nothing
     * moves when getSafely yields null.
     */
    var index = 0

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                val nextElement = getSafely(index + 1, activity.inputFields)
                nextElement?.let {
                    it.requestFocus()
                    it.editText.setSelection(it.inputText.length)
                }
            }
            EditorInfo.IME_ACTION_DONE -> {
                activity.expandedSheetButton?.performClick()
            }
            else -> {}
        }
        return true
    }
}
