/*
 * A Serializable pair of ISD code and phone number, both nullable and unset by default.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PhoneNumberDataStateInfo : Serializable {
    @SerializedName("country_isd_code")
    @Expose
    var countryIsdCode: Int? = null

    /**
     * Held as text rather than a number.
     */
    @SerializedName("phone_number")
    @Expose
    var phoneNumber: String? = null
}
