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

    /**
     * The cached location is read while no reload is pending, or always when forced; a failed
     * read marks a reload as pending.
     */
    var forceReload = false
    var needsReload = false

}
