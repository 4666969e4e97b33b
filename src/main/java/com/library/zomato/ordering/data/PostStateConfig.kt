/*
 * Reads two optional settings from JSON, move_to_next_offer and delay, and each stays null when
 * its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PostStateConfig(
        @SerializedName("move_to_next_offer") @Expose
        val moveToNextOffer: Boolean? = null,

        @SerializedName("delay") @Expose
        val delay: Int? = null) : Serializable
