/*
 * Holds one optional API call action parsed from the JSON key "api"; it stays null when the key is
 * missing.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

data class LoadMoreConfig(
        @Expose
        @SerializedName("api")
        val api: ApiCallActionData? = null
) : Serializable
