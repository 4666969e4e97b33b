/*
 * Carries one optional flag from the use_latest_cart key, stored as an Int rather than a Boolean.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CashlessData(
        @SerializedName("use_latest_cart")
        @Expose
        val useLatestZPayCart: Int? = null
) : Serializable
