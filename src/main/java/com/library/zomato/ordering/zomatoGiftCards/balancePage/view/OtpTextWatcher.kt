/*
 * Drives a row of single-character code fields: the watcher hides the fragment's error text on
 * each change, then moves focus according to the new length, and spreads multi-character input
 * such as a paste over the following fields. The fragment's shouldScrollOnKeyboard flag is shared
 * with the other listeners; while it is true, watchers skip their handling, so programmatic
 * setText calls do not cascade. After each handled change, the claim button turns red and
 * clickable once the fragment reports the input valid.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import java.util.ArrayList

class OtpTextWatcher(
    private val fragment: GiftCardClaimFragment,
    private val fields: ArrayList<ZTextInputField>,
    private val count: Int,
    private val submitOnLast: Boolean
) : TextWatcher {

    /**
     * Position of this watcher's field in fields, from 0 to count - 1.
     */
    var index: Int = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.errorText?.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        // Skips the button check below as well while another handler rewrites the fields.
        if (fragment.shouldScrollOnKeyboard) return
        when (s?.length ?: 0) {
            0 -> {
                // An emptied field moves focus back one; at index 0, getOrNull(-1) is null and
                // nothing happens.
                fields.getOrNull(index - 1)?.apply {
                    requestFocus()
                    editText.setSelection(inputText.length)
                }
            }
            1 -> {
                // move to the next field
                if (index != count - 1) {
                    fields.getOrNull(index + 1)?.apply {
                        requestFocus()
                        editText.setSelection(inputText.length)
                    }
                }
            }
            else -> {
                // several characters at once, e.g. pasted text: spread them over the fields while
                // the flag keeps the other fields' watchers from reacting to these setText calls
                fragment.shouldScrollOnKeyboard = true
                // offset stops growing at the last field, so extra characters overwrite it: with
                // index 4, count 6 and text "ABC", field 4 gets A, field 5 gets B then C, and
                // offset ends at 1.
                var offset = 0
                s?.forEachIndexed { idx, char ->
                    if (index + offset < count) {
                        fields.getOrNull(index + offset)?.editText?.setText(char.toString().uppercase())
                        if (index + offset < count - 1) offset++
                    }
                }
                fields.getOrNull(index + offset)?.apply {
                    requestFocus()
                    // Further action is taken only when the focus landed on the last field.
                    when (index + offset) {
                        count - 1 -> {
                            if (submitOnLast) {
                                clearFocus()
                                // hide the keyboard
                                KeyboardUtils.hideKeyboard(fragment.requireActivity())
                            } else {
                                // otherwise move the focus to the first of the second set of fields
                                fragment.secondInputFields?.getOrNull(0)?.apply {
                                    requestFocus()
                                    KeyboardUtils.showKeyboard(this)
                                }
                            }
                        }
                    }
                }
                fragment.shouldScrollOnKeyboard = false
            }
        }
        // This watcher only enables the button and never disables it.
        if (fragment.isInputValid()) {
            fragment.claimButton?.apply {
                buttonColor = ResourceUtils.getColor(R.color.sushi_red_500)
                isClickable = true
            }
        }
    }
}
