/*
 * Turns the keyboard's Done action on the promo field into an apply. It calls
 * PromoInputView.applyPromoCode with the snippet's data and returns true, so the editor action
 * counts as handled; other actions return false.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PromoInputActionListener(
    val view: PromoInputView,
    val data: PromoInputData?
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.applyPromoCode(data)
            true
        } else {
            false
        }
    }
}
