/*
 * Footer of a new-ticket form: optional left and right buttons, read from the snake_case keys
 * left_button and right_button.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

data class NewTicketFooterData(
    @SerializedName("left_button")
    @Expose
    val leftButton: ButtonData?,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData?
) : Serializable
