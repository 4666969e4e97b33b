/*
 * Holds a chat media input field: its id, title, offered attachment buttons, and the chosen media
 * files and error text, which can be reassigned later.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.ui.atomiclib.data.text.TextData

data class ChatMediaInputFieldData(
    override val id: String?,
    val inputTitle: TextData?,
    val attachmentMethods: List<FormButtonHolder>,
    var mediaFiles: List<LocalMediaItemData>? = null,
    var errorText : TextData? = null
) : ChatBaseInput
