/*
 * Top-level JSON envelope returned by PostOrderCartApi. It pairs a status string and a message
 * with the POCResponse payload, and all three may be null.
 */
package com.library.zomato.ordering.postordercart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class POCResponseContainer(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("response") @Expose
    val response: POCResponse? = null,
    @SerializedName("message") @Expose
    val message: String? = null) : Serializable
