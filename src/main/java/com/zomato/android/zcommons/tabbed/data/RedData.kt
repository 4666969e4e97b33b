package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's red (membership) state sent with the home response; null when the key is absent.
 */
data class RedData(
    @SerializedName("is_user_red") @Expose
    val isUserRedEnabled: Boolean? = null
) : Serializable
