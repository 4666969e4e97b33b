/*
 * Wraps the default_uri string from JSON, and the Kotlin property keeps that snake_case name.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FooterAction(
    @Expose @SerializedName("default_uri") val default_uri: String? = null
) : Serializable
