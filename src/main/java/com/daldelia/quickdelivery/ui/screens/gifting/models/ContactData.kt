/*
 * Holds one phone number, which Gson maps to the JSON key "number"; it defaults to null.
 */
package com.daldelia.quickdelivery.ui.screens.gifting.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactData(
    @SerializedName("number")
    @Expose
    val phoneNumber: String? = null
) : Serializable
