/*
 * Gson-mapped result holding one nullable conversation id, read from the snake-case JSON key
 * "conversation_id" and printed by toString.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RaiseTicketResponse(@SerializedName("conversation_id") @Expose val conversationId: String?) : Serializable{
    override fun toString(): String {
        return "RaiseTicketResponse(conversationId=$conversationId)"
    }
}
