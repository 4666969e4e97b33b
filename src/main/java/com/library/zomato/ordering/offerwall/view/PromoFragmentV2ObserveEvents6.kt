/*
 * Observer that hands overlay data, including null, straight to the fragment's overlay when the
 * overlay exists.
 */
package com.library.zomato.ordering.offerwall.view

import com.zomato.android.zcommons.overlay.NitroOverlayData

internal class PromoFragmentV2ObserveEvents6(private val promoFragment: PromoFragmentV2) : Function1<NitroOverlayData?, Unit> {
    override fun invoke(data: NitroOverlayData?) {
        promoFragment.overlay?.setItem(data)
    }
}
