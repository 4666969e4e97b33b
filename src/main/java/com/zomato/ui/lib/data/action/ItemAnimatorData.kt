/*
 * Holds an item animation's duration, RVItemAnimatorType and scroll offset, read from JSON by
 * Gson.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only scrollOffset has a non-null default, which is 0.90f.
 */
data class ItemAnimatorData(
    @SerializedName("duration") @Expose val duration: Long? = null,
    @SerializedName("type") @Expose val type: RVItemAnimatorType? = null,
    @SerializedName("scroll_offset") @Expose val scrollOffset: Float? = 0.90f) : Serializable
