/*
 * Holds a validation message read from the message key.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so instances can travel inside a Bundle or Intent.
 */
data class FeedbackValidation(

    @SerializedName("message")
    @Expose
    val message: String? = null

) : Serializable
