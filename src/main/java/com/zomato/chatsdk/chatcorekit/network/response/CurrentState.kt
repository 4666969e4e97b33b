/*
 * Holds a note and untyped expected messages; Gson turns Any elements into maps, lists, strings,
 * Doubles or booleans.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CurrentState(@SerializedName("expectedMessages") @Expose val expectedMessages: List<Any>?, @SerializedName("note") @Expose val note: String?) : Serializable
