/*
 * Carries one nullable footer title string that Gson fills from JSON.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FooterData(@Expose @SerializedName("title") var title: String? = null) :
    Serializable
