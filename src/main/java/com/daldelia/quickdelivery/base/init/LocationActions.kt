/*
 * Declares location-related operations that act from an Android Context or FragmentActivity, so
 * this package depends only on the interface.
 */
package com.daldelia.quickdelivery.base.init

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.calvizo.calvizoCommonsKit.common.models.LocationUpdateType
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.daldelia.quickdelivery.ui.screens.cart.views.CartLocationListener

interface LocationActions {

    fun openLocationSettings(context: Context)

    fun openAddressSelection(
        context: Context,
        addressSelectionType: AddressSelectionType
    )

    /**
     * The listener is nullable, so an update can be requested without a callback.
     */
    fun requestLocationUpdate(
        activity: FragmentActivity,
        listener: CartLocationListener?,
        updateType: LocationUpdateType,
    )


}
