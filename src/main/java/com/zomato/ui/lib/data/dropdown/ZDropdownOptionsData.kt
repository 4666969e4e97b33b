/*
 * Holds one dropdown choice as a key paired with the text shown for it, both optional.
 */
package com.zomato.ui.lib.data.dropdown

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZDropdownOptionsData(
    @Expose @SerializedName("key") val key: String ? = null,
    @Expose @SerializedName("display_name") val displayName: String ? = null
) : Serializable
