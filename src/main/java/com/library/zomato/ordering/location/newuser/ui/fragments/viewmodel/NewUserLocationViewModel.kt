/*
 * Declares the view model contract for the new-user location screen. Implementations expose shared
 * observable state and two address-form handlers, and they must load the page and respond when the
 * user picks a location. PageLoadData carries the one option that both entry points receive.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel

import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationViewModelState
import com.library.zomato.ordering.location.newuser.utils.template.AddressFormHandler
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.utils.ViewContext

abstract class NewUserLocationViewModel : ViewModel(), ViewContext {

    // StateData
    abstract val viewModelState: NewUserLocationViewModelState

    // Templates
    abstract val primaryTemplate: AddressFormHandler
    abstract val secondaryTemplate: AddressFormHandler

    // Page Loading
    abstract fun loadPage(pageLoadData: PageLoadData)

    // Location Search
    abstract fun onLocationSelected(location: ZomatoLocation, pageLoadData: PageLoadData)

    /**
     * Load options passed to both loadPage and onLocationSelected, and captured by click listeners
     * so they can repeat the same load.
     */
    data class PageLoadData(
        val activateAddressFormOnLoad: Boolean
    ) {
        companion object {}
    }
}
