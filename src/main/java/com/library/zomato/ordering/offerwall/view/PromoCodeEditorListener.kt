/*
 * Submits the promo code field's text to the fragment's view model when the keyboard's Done action
 * fires, applying is allowed and the field is non-empty, then returns true; otherwise it returns
 * false so default handling runs.
 */
package com.library.zomato.ordering.offerwall.view

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PromoCodeEditorListener(private val fragment: PromoFragmentV2) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        fragment.apply {
            if (actionId == EditorInfo.IME_ACTION_DONE && viewModel.isPromoApplyAllowed() && !TextUtils.isEmpty(promoEditText?.text)) {
                viewModel.onPromoCodeEntered(promoEditText?.text?.toString() ?: "")
                return true
            }
            return false
        }
    }
}
