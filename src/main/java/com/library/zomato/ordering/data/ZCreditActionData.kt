/*
 * Flags whether credit is applied, defaulting to false when built in Kotlin without an argument.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZCreditActionData(@SerializedName("is_applied_credit") @Expose val isAppliedCredit: Boolean? = false) : Serializable
