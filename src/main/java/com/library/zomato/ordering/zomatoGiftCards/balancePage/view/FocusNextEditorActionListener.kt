/*
 * Moves focus to the next input field in the row when the keyboard's Next action fires, and on
 * Done clicks the fragment's claim button. Every action is reported as consumed, including ones it
 * ignores.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import java.util.ArrayList

class FocusNextEditorActionListener(
    private val fragment: GiftCardClaimFragment,
    private val fields: ArrayList<ZTextInputField>,
) : TextView.OnEditorActionListener {

    var index: Int = 0
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                // At the last field index + 1 is out of range, so Next does nothing.
                val field = fields.getOrNull(index + 1)
                field?.apply {
                    this.requestFocus()
                    this.editText.setSelection(inputText.length)
                }
            }
            EditorInfo.IME_ACTION_DONE -> {
                fragment.claimButton?.performClick()
            }
        }
        return true
    }
}
