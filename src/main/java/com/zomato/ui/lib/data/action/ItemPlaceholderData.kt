/*
 * Holds singular and plural placeholder texts read from JSON.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Both texts are nullable but have no defaults, so callers must pass each one.
 */
data class ItemPlaceholderData(
    @SerializedName("singular_text") @Expose val singularText: TextData?,
    @SerializedName("plural_text") @Expose val pluralText: TextData?) : Serializable
