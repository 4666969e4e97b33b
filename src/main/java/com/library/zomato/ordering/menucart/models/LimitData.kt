/*
 * Describes one limit as a numeric value, a display string and an error message. All three are
 * nullable and default to null when their keys are missing.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LimitData(@SerializedName("value") @Expose val value: Double? = null,
                     @SerializedName("display") @Expose val display: String? = null,
                     @SerializedName("error_message") @Expose val errorMessage: String? = null):Serializable
