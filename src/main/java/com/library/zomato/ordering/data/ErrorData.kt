/*
 * Holds an error's title and message with continue and close labels, read by Gson from JSON.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * These fields are declared non-nullable with defaults, unlike the other models here.
 */
data class ErrorData(
    @SerializedName("title")
    @Expose
    val title: String = "",
    @SerializedName("message")
    @Expose
    val message: String = "",
    @SerializedName("continue_title")
    @Expose
    val continueTitle: String = "",
    @SerializedName("close_title")
    @Expose
    val closeTitle: String = ""
) : Serializable
