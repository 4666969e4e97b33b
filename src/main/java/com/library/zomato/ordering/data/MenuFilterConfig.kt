/*
 * Wraps the menu's filter list, read from the "filters" key; the list is null when that key is
 * absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuFilterConfig(@Expose @SerializedName("filters") val filters: ArrayList<FilterConfig>? = null) : Serializable
