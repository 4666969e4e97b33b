package com.library.zomato.ordering.menucart.views

import com.zomato.commons.network.Resource

/**
 * Maps a network status onto the cart repo. SUCCESS fetches the cart again, while LOADING and
 * ERROR post the matching state into calculateCartLiveData with no data. Nothing happens when the
 * fragment has no view model.
 */
internal class BaseCartFragmentDefaultImpls50(
    private val fragment: BaseCartFragment
) : Function1<Resource.Status, Unit> {
    override fun invoke(it: Resource.Status) {
        fragment.cartViewModel?.let { model ->
            when (it) {
                Resource.Status.SUCCESS -> {
                    model.cartRepo.fetchCart()
                    // Clearing the flag lets impressions be tracked again for the freshly fetched
                    // cart.
                    model.impressionTracked = false
                }

                Resource.Status.LOADING -> model.cartRepo.calculateCartLiveData
                    .postValue(Resource.loading(null))

                Resource.Status.ERROR -> model.cartRepo.calculateCartLiveData
                    .postValue(Resource.error("", null))
                //unknown cases not handled
                else -> {}
            }
        }
    }

}
