package com.library.zomato.ordering.offerwall.view

import android.text.Editable
import android.text.TextWatcher

/**
 * The apply button starts in its disabled colour (set in onViewCreated) and takes the enabled one
 * while the promo field holds text.
 */
class PromoTextWatcher(private val promoFragment: PromoFragmentV2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        promoFragment.promoEditText?.setRightButtonColor(!s.isNullOrEmpty())
    }
}
