/*
 * Pairs an optional identifier with optional message text, which Gson reads from the JSON keys
 * identifier and text.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields default to null; only message is var, so it alone can change after creation.
 */
data class MenuCustomisationMessageInfo(
        @SerializedName("identifier")
        @Expose
        val instructionIdentifier : String? = null,
        @SerializedName("text")
        @Expose
        var message : String? = null ) : Serializable
