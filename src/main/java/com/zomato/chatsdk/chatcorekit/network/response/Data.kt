/*
 * Gson-mapped payload holding a list of icons and a list of bottom buttons, each under its JSON
 * key and left null when the key is absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class Data(@Expose @SerializedName("icons") val icons: List<IconData>? = null,
                @Expose @SerializedName("bottom_buttons") val bottomButtons: List<ButtonData>? = null
) : Serializable
