package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/**
 * A location the user chose to share: the rendered map image and its coordinates.
 */
data class SendLocationData(
    val locationImage: String?,
    val latitude: Double,
    val longitude: Double,
) : Serializable
