/*
 * Bundles a gift's contact, message and delivery address under the JSON keys "contact", "message"
 * and "address". Each is nullable and defaults to null, and the class is Serializable so it can go
 * into a Bundle.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftingData(
    @SerializedName("contact")
    @Expose
    val contactData: ContactData? = null,
    @SerializedName("message")
    @Expose
    val messagaData: MessagaData? = null,
    @SerializedName("address")
    @Expose
    val address: LocationAndAddress? = null
) : Serializable
