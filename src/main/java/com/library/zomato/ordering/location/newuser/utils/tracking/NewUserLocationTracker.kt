/*
 * Declares the tracking calls the new-user location screen makes: a tap on a selector field, and a
 * tap on or finished typing in a text field, each with the session config, a point, a location and
 * UI positions.
 */
package com.library.zomato.ordering.location.newuser.utils.tracking

import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng

interface NewUserLocationTracker {
    fun trackLocationSelectorTap(
        initConfig: NewUserLocationInitConfig,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        identifier: String,
        text: String,
        isSelected: Boolean,
    )

    /**
     * isTextFieldTap tells a tap on the field from the end of typing.
     */
    fun trackLocationTextInput(
        initConfig: NewUserLocationInitConfig,
        identifier: String,
        text: String,
        isTextFieldTap: Boolean,
        lng: ZLatLng?,
        location: ZomatoLocation?,
        index: Int?,
        secondIndex: Int?,
        textFieldIdentifier: String,
    )
}
