package com.library.zomato.ordering.menucart.views

import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig

/**
 * Forwards each LocationSearchActivityStarterConfig it receives, unchanged, to the interaction
 * handler's onLocationSelected.
 */
internal class BaseCartFragmentDefaultImpls5(
    private val fragment: BaseCartFragment
) : Function1<LocationSearchActivityStarterConfig, Unit> {
    override fun invoke(locationData: LocationSearchActivityStarterConfig) {
        fragment.cartInteractionHandler().onLocationSelected(locationData)
    }

}
