/*
 * Holds the two labels shown once an issue is resolved: the JSON key messageLabel fills
 * contentData and linkLabel fills ctaTextData.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class IssueResolvedCta(
    @Expose @SerializedName("messageLabel") val contentData: TextData?,
    @Expose @SerializedName("linkLabel") val ctaTextData: TextData?
): Serializable
