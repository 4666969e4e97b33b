/*
 * Gson-mapped wrapper for a document's nullable display file name, kept Java-serializable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DocumentAttributes(@Expose @SerializedName("displayFileName") val displayFileName: String?): Serializable
