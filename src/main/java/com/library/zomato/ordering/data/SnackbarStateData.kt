package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One state of an offer snackbar (e.g. "UNLOCKED"); overriddenSubState is set on the device to
 * pick the sub state shown for it.
 */
data class SnackbarStateData(
    @Expose
    @SerializedName("state")
    val state: String? = null,
    var overriddenSubState: String? = null
) : Serializable
