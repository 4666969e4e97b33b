/*
 * Describes one right-container state as an optional title and button.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Overriding titleData satisfies HasTitleData. Being Serializable lets RightContainerData, which
 * holds two StateData values, stay serializable.
 */
data class StateData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null
) : Serializable, HasTitleData
