/*
 * Gson-parsed counter holding an optional integer value, Serializable so it can be carried inside
 * CounterSnippetDataType1.
 */
package com.zomato.ui.lib.organisms.snippets.counter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CounterSnippetData(
    @Expose @SerializedName("value") val value: Int? = null
) : Serializable
