/*
 * Gson-mapped, Serializable record of a calling app's client id, package id and signature list,
 * read under the JSON names shown.
 */
package com.application.zomato.loginConsent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class CallingAppData(
    @Expose @SerializedName("third_party_client_id") val clientId: String,
    @Expose @SerializedName("package_id") val packageId: String,
    @Expose @SerializedName("signature") val signature: List<String>
) : Serializable
