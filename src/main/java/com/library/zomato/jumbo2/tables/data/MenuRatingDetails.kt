/*
 * Carries a rating and its vote count for a catalogue entry; either stays null when the JSON omits
 * it.
 */
package com.library.zomato.jumbo2.tables.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MenuRatingDetails(
    @SerializedName("rating") @Expose val rating: Float? = null,
    @SerializedName("vote_count") @Expose val voteCount: Int? = null
) : Serializable
