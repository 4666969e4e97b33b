/*
 * Wraps one optional LocationPillData read from the right_pill_container key, which is null when
 * the key is absent.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LocationHeaderPillData(
    @Expose @SerializedName("right_pill_container")
    val rightPillContainer: LocationPillData? = null
) : Serializable
