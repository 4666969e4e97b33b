/*
 * Gives each field in a row of single-character input fields delete-key handling: on key-down it
 * clears the field's text, if any, then moves focus to the previous field with the cursor at its
 * end. The fragment's shouldScrollOnKeyboard flag is raised around the clearing so the fields'
 * text watchers ignore that change.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.KeyEvent
import android.view.View
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import java.util.ArrayList

class BackspaceKeyListener(
    private val fragment: GiftCardClaimFragment,
    private val fields: ArrayList<ZTextInputField>,
) : View.OnKeyListener {

    /**
     * Position in fields of the field this listener serves; at 0 there is no previous field to
     * move to.
     */
    var index: Int = 0

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                val field = fields.getOrNull(index)
                val text = field?.inputText
                field?.apply {
                    if (text != null && !text.isBlank()) {
                        fragment.shouldScrollOnKeyboard = true
                        editText.setText("")
                        fragment.shouldScrollOnKeyboard = false
                    }
                }
                if (index != 0) {
                    fields.getOrNull(index - 1)?.apply {
                        requestFocus()
                        editText.setSelection(inputText.length)
                    }
                }
                // Delete is consumed even when the field was already empty, so the edit text's own
                // deletion never runs.
                return true
            }
        }
        return false
    }
}
