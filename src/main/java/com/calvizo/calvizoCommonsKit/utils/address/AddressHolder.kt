package com.calvizo.calvizoCommonsKit.utils.address

import com.calvizo.calvizoCommonsKit.models.LocationAndAddress

/**
 * The location and saved address the app currently delivers to; set by the host app.
 */
object AddressHolder {
    @Volatile
    var locationAndAddress: LocationAndAddress? = null
}
