/*
 * Wraps a single ButtonData read from the JSON key button; Gson leaves it null when that key is
 * absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class BubbleBottomContainer(
    @Expose
    @SerializedName("button")
    val buttonData: ButtonData?
    ) : Serializable
