/*
 * A generic wrapper for a list under "items". Because T is erased at runtime, Gson yields T
 * objects only when given the full parameterized type.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TickerContainer<T>(
        @SerializedName("items")
        @Expose
        val itemList: List<T>? = null
) : Serializable
