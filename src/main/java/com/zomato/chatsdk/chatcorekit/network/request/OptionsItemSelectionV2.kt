/*
 * Records a selected item by id and type, with nullable content typed Any? that Gson writes
 * according to its runtime type.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OptionsItemSelectionV2(
        @Expose
        @SerializedName("id")
        val id: Long,
        @Expose
        @SerializedName("type")
        val type: String,
        @Expose
        @SerializedName("content")

        val content: Any?
) : Serializable
