/*
 * Describes AR screen behavior: a list of UI states plus flags for showing the card count and
 * hiding the logo.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * shouldHideLogo defaults to false, but shouldShowCardCount defaults to null, so a missing
 * card-count flag reads as null rather than false.
 */
data class ArScreenConfig(
        @SerializedName("ar_ui_states")
        @Expose
        val arUIStates: List<ArUIState>? = null,
        @SerializedName("should_show_card_count")
        @Expose
        val shouldShowCardCount: Boolean? = null,
        @SerializedName("should_hide_logo")
        @Expose
        val shouldHideLogo: Boolean? = false): Serializable
