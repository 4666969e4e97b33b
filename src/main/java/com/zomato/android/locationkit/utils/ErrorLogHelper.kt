package com.zomato.android.locationkit.utils

import android.annotation.SuppressLint

/**
 * This is process-wide mutable state, and the lint suppression covers keeping communicator in a
 * static field.
 */
@SuppressLint("StaticFieldLeak")
internal object ErrorLogHelper {

    var communicator: LocationKitCommunicator? = null
    var isErrorLogged = false
    var isFallbackLogged = false
    var locationSearchMarker: LocationSearchMarker? = null

}
