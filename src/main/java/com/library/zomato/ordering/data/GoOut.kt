/*
 * Carries one optional res_page_version string from JSON and is Serializable so it can be passed
 * on.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoOut (
    @SerializedName("res_page_version") @Expose val resPageVersion: String? = null
) : Serializable
