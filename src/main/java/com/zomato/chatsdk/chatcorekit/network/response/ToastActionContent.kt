package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A toast-like banner above the input: its lines of text and the buttons shown with it.
 */
data class ToastActionContent(
    @SerializedName("labels") @Expose val labels: List<TextData>? = null,
    @SerializedName("buttons") @Expose val buttons: List<ZiaViewContentButton>? = null,
) : Serializable
