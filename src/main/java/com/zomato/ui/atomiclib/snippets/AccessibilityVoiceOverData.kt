package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The text that a screen reader reads out for a view, in place of what the view shows.
 */
class AccessibilityVoiceOverData(
    @SerializedName("text") @Expose val accessibilityTextToRead: String? = null,
) : Serializable
