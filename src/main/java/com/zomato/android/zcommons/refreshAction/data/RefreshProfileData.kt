/*
 * Serializable payload for a profile refresh action, carrying one nullable key read from post_key.
 */
package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RefreshProfileData(
        @SerializedName("post_key")
        @Expose
        val postKey: String? = null
) : Serializable
