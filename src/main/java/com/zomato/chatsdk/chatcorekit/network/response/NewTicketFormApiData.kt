/*
 * Outer wrapper of the new-ticket form response, whose single form key holds the whole form, or
 * null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewTicketFormApiData(@SerializedName("form")
                            @Expose
                            val form: NewTicketForm?) : Serializable
