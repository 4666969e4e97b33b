/*
 * Request body for adding a contact; Gson writes the two exposed fields under the keys first_name
 * and phone_number.
 */
package com.library.zomato.ordering.orderForSomeOne.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AddContactRequestDTO(
    @Expose
    @SerializedName("first_name")
    val firstName: String,

    @Expose
    @SerializedName("phone_number")
    val phoneNumber: String
) : Serializable
