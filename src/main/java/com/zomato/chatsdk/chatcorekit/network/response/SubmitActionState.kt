/*
 * Carries one nullable integer identifier, read by Gson from the JSON key "identifier" and
 * Java-serializable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubmitActionState(
        @SerializedName("identifier")
        @Expose
        val identifier: Int?) :
        Serializable
