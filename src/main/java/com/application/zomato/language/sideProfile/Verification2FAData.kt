/*
 * Gson model carrying a verification type along with the account's contact details. Every field
 * maps to one JSON key and stays null when that key is missing.
 */
package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Verification2FAData(
    @SerializedName("type")
    @Expose
    val verificationType: String? = null,
    @SerializedName("mobile_country_isd")
    @Expose
    val isd: Int? = null,
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("name")
    @Expose
    val name: String? = null,
    @SerializedName("email")
    @Expose
    val email: String? = null,
    @SerializedName("mobile")
    @Expose
    val mobile: String? = null,
    @SerializedName("edit_handle")
    @Expose
    val editHandle: String? = null
) : Serializable
