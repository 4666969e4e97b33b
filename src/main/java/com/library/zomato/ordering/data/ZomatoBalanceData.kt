/*
 * Holds three nullable Boolean flags read from JSON; each defaults to null, so callers must handle
 * null apart from false.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZomatoBalanceData(
        @SerializedName("is_full_payment") @Expose val isFullPayment: Boolean? = null,
        @SerializedName("should_add_animation") @Expose val shouldAddAnimation: Boolean? = null,
        @SerializedName("is_icon_continuous") @Expose val isIconContinuous: Boolean? = null) : Serializable
