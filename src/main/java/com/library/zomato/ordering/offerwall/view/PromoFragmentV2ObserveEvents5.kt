/*
 * Observer for the whole promo list: a non-null list replaces the adapter's data, while null puts
 * an error state on the overlay instead.
 */
package com.library.zomato.ordering.offerwall.view

import com.library.zomato.ordering.dine.DineUtils
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class PromoFragmentV2ObserveEvents5(private val promoFragment: PromoFragmentV2) : Function1<List<UniversalRvData>?, Unit> {
    override fun invoke(list: List<UniversalRvData>?) {
        if (list != null) {
            promoFragment.adapter.setData(list)
        } else {
            val overlay: BaseNitroOverlay<NitroOverlayData>? = promoFragment.overlay
            // The error overlay's retry lambda calls the view model's getPromosV2Data to load the
            // promos again.
            overlay?.setItem(DineUtils.getErrorOverlayData { promoFragment.viewModel.getPromosV2Data() })
        }
    }
}
