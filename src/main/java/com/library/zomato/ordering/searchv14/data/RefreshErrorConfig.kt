/*
 * Payload chosen for the refresh_error type: a message text and a retry button, both nullable and
 * mutable after parsing.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class RefreshErrorConfig (
        @SerializedName("message")
        @Expose
        var message: TextData?,
        @SerializedName("retry_button")
        @Expose
        var retryButton: ButtonData?) : Serializable
