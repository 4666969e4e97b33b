package com.calvizo.calvizoCommonsCode.common.models

import java.io.Serializable

/**
 * Latitude and longitude as the config calls send them, in text.
 */
data class LatLon(
    val lat: String?,
    val lon: String?
) : Serializable
