/*
 * Holds the Gson-parsed expand content: an optional button and an optional container of items.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * When a JSON key is missing, its field keeps the null default.
 */
data class ExpandData(
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("container")
    val container: ExpandDataContainer? = null
) : Serializable
