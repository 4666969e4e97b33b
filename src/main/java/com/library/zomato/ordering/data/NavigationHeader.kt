/*
 * Holds two titles for a navigation header, one for its expanded state and one for its collapsed
 * state. Each title is null when its JSON key is missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class NavigationHeader(
        @SerializedName("expanded_title")
        @Expose
        val expandedTitle : TextData? = null,

        @SerializedName("collapsed_title")
        @Expose
        val collapsedTitle : TextData? = null) : Serializable
