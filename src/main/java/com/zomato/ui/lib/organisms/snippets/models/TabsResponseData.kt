/*
 * Wraps the list of tabs found under the JSON key "items".
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TabsResponseData(
    @SerializedName("items") @Expose
    val tabs: List<TabResponseData>? = null
) : Serializable
