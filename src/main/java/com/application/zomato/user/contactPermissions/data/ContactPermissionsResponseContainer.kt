/*
 * Outer envelope of the permission screen reply as the API returns it: a status string, the
 * response body and a message, each defaulting to null.
 */
package com.application.zomato.user.contactPermissions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactPermissionsResponseContainer(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("response") val response: ContactPermissionsResponse? = null,
    @Expose @SerializedName("message") val message: String? = null
) : Serializable
