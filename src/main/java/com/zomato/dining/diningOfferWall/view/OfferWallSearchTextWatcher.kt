/*
 * Watches the promo search field. Every edit clears the fragment's error text. The field's right
 * button is enabled only while the field has text.
 */
package com.zomato.dining.diningOfferWall.view

import android.text.Editable
import android.text.TextWatcher

class OfferWallSearchTextWatcher(val fragment: DiningOfferWallFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.hideErrorText()
        // A deletion down to an empty field turns the button back off.
        if (s.isNotEmpty()) {
            fragment.binding.promoEditText.setRightButtonColor(isEnable = true)
        } else {
            fragment.binding.promoEditText.setRightButtonColor(isEnable = false)
        }
    }
}
