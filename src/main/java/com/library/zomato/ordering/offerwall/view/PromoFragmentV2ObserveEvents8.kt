/*
 * Observer that sets the promo subtitle text and makes the subtitle visible.
 */
package com.library.zomato.ordering.offerwall.view

import android.text.TextUtils
import android.view.View

internal class PromoFragmentV2ObserveEvents8(private val promoFragment: PromoFragmentV2) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        // Null or empty text changes nothing, so the subtitle keeps its current text and
        // visibility.
        if (!TextUtils.isEmpty(text)) {
            text?.takeIf { it.isNotEmpty() }?.let {
                promoFragment.promoSubtitle?.visibility = View.VISIBLE
                promoFragment.promoSubtitle?.text = it
            } ?: run {
                promoFragment.promoSubtitle?.visibility = View.GONE
            }
        }
    }
}
