/*
 * Shared contract for chat inputs: a metadata map, emptiness and validity checks, and the metadata
 * JSON key.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

interface ChatInputFieldData : Serializable {
    val metaData: Map<String, String>?
    fun isEmpty(): Boolean
    fun isValid(): Boolean

    companion object {
        const val METADATA = "meta_data"
    }
}
