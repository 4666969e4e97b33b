/*
 * Carries a count of landing page views for the AI bot, read from JSON.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The count stays null, not zero, when the key is absent.
 */
data class AiBotAppContextualParams(
    @SerializedName("count_landing_page_viewed")
    @Expose
    val countLandingPageViewed: Int? = null
) : Serializable
