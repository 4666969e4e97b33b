/*
 * Wraps membership details whose single field, RedData, is read from the "red" key.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MembershipDetails(
    @SerializedName(value = "red") @Expose
    val redData: RedData? = null
) : Serializable
