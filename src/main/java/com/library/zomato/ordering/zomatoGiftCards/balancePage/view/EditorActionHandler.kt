/*
 * Handles the keyboard's Done action for three kinds of target chosen by type: 0 clicks a
 * GiftCardClaimFragment's claim button, 1 stores a trimmed custom tip on a ZTipPillView and passes
 * it to its listener, and any other value cleans and validates an amount typed into a
 * ZV3ImageTextSnippetType43. target must match type, or the cast throws.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.text.Selection
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.ZV3ImageTextSnippetType43

class EditorActionHandler(val target: Any, private val type: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // force the submission from code
                    ((target) as GiftCardClaimFragment).claimButton?.performClick()
                }
                return true // consume all the actions
            }
            1 -> {
                // Actions other than Done return false so default handling runs.
                var rv = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val data = (target as ZTipPillView).tipPillData
                    data?.apply {
                        // Missing input becomes an empty tip amount.
                        val text = (target as ZTipPillView).cardTextInputField?.inputText?.trim()?.toString() ?: ""
                        customTipAmount = text
                    }
                    (target as ZTipPillView).tipToggleListener?.onCustomTipSubmitted(data)
                    rv = true
                }
                return rv
            }
            else -> {
                var rv = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val inputText = (target as ZV3ImageTextSnippetType43).textInputField?.inputText?.trim()?.toString() ?: ""
                    target.resetErrorState()
                    // If the prefix was removed, the field is reset to the prefix alone with the
                    // cursor after it; validation below still uses the text read before this
                    // reset.
                    if (!inputText.startsWith(target.prefixText)) {
                        target.textInputField.editText.setText(target.prefixText)
                        Selection.setSelection(target.textInputField.editText.text, target.textInputField.editText.length())
                    }
                    if (inputText.isNotEmpty()) {
                        // Only the part before the first dot is stripped to digits and only the
                        // second part is kept: "12a3.45" gives "123.45", and "1.2.3" gives "1.2".
                        val parts = inputText.split('.')
                        val part1 = parts.getOrNull(0) ?: inputText
                        var finalText = part1.replace(Regex("[^0-9]"), "")
                        finalText += if (parts.getOrNull(1)?.isNotEmpty() == true) ".${parts.getOrNull(1)}" else ""
                        // No digits and no decimal part remain, so the error text is shown before
                        // validation runs.
                        if (finalText == "") {
                            target.showErrorText(null)
                        }
                        target.validateInput(finalText, inputText, isDone = true, amountSplit = parts)
                    }
                    rv = true
                }
                return rv
            }
        }
    }
}
