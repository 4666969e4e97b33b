/*
 * Routes IME editor actions to either a TagInputLayout (actionType 0) or a FormType1ViewHolder
 * (any other actionType), casting target to match. For the tag layout, DONE calls
 * inputListener.onBackspace, and every action is consumed. For the form holder, a form marked not
 * editable consumes every action and does nothing else. Otherwise NEXT and DONE submit the input,
 * while other actions return false and are left to the field.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zomato.ui.lib.organisms.snippets.form.type1.FormType1ViewHolder

class TagEditorActionListener(val target: ViewGroup, val actionType: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // 0: tag input layout, any other type: form snippet
        return when (actionType) {
            // The cast throws if target is not the type that actionType implies.
            0 -> (target as TagInputLayout).let { holderT2 ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        holderT2.inputListener?.onBackspace()
                        true
                    }
                    else ->
                        true
                }
            }
            else -> (target as FormType1ViewHolder).let { holderT1 ->
                var consumed = false
                // Only an explicit false counts as read-only, so a null formData or a null
                // editable flag falls through to the action check.
                if (holderT1.formData?.editable == false) {
                    consumed = true
                } else {
                    when (actionId) {
                        EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                            consumed = true
                            holderT1.submitInput()
                        }
                    }
                }
                consumed
            }
        }
    }
}
