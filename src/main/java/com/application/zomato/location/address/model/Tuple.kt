/*
 * Pairs a nullable id with a nullable value, both null by default, under the JSON keys id and
 * value.
 */
package com.application.zomato.location.address.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Tuple(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("value")
    val value: String? = null
) : Serializable
