/*
 * Ties a text-input sheet to a parent message id and a ttl; type defaults to ZIA.
 */
package com.zomato.chatsdk.activities

import java.io.Serializable

data class TextInputBottomSheetZiaType(
    val parentMessageId: String,
    val type: String = ZIA,
    val ttl: Long
) : Serializable {
    companion object {
        const val ZIA = "ZIA"
    }
}
