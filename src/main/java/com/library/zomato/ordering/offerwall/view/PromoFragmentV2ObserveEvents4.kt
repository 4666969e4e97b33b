/*
 * Observer that sets the promo input's hint from the pair's first value and its right action label
 * from the optional button's text.
 */
package com.library.zomato.ordering.offerwall.view

import com.zomato.ui.atomiclib.data.button.ButtonData

internal class PromoFragmentV2ObserveEvents4(private val promoFragment: PromoFragmentV2) : Function1<Pair<String, ButtonData?>, Unit> {
    override fun invoke(pair: Pair<String, ButtonData?>) {
        promoFragment.promoEditText?.setEditTextHint(pair.first)
        promoFragment.promoEditText?.setRightActionText(pair.second?.text)
    }
}
