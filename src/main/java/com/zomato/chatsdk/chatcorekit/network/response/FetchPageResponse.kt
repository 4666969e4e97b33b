/*
 * Maps a page with a title, a list of options and a button. The button key is read into
 * submitButton, and each field may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class FetchPageResponse(

    @Expose
    @SerializedName("title")
    val title: TextData?,

    @Expose
    @SerializedName("options")
    val options: List<ZiaOptionData>?,

    @Expose
    @SerializedName("button")
    val submitButton: ChatSdkButton?,

) : Serializable
