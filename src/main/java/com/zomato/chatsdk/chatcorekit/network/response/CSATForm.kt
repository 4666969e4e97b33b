/*
 * Holds a CSAT response's success flag, whether to show the CSAT, and its feedback; nullable
 * Booleans let an absent key be told apart from false.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CSATForm(
    @Expose
    @SerializedName("success")
    val success: Boolean?,
    @Expose
    @SerializedName("shouldShowCsat")
    val shouldShowCsat: Boolean?,
    @Expose
    @SerializedName("feedback")
    val feedback: Feedback?
) : Serializable
