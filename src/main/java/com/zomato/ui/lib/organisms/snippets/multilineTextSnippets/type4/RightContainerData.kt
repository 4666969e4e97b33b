/*
 * Holds two alternative right-side states and a string that names the current one.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * currentState is the only var, so it can change after parsing while both states stay fixed.
 */
data class RightContainerData(
    @Expose
    @SerializedName("current_state")
    var currentState: String? = null,
    @Expose
    @SerializedName("masked_state")
    val maskedState: StateData? = null,
    @Expose
    @SerializedName("unmasked_state")
    val unMaskedState: StateData? = null
) : Serializable
