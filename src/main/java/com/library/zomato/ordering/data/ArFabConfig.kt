/*
 * Maps an optional title for an AR floating action button from the JSON key title.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The title stays null when the key is absent.
 */
data class ArFabConfig(
        @SerializedName("title")
        @Expose
        val title: TextData? = null): Serializable
