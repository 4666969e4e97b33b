/*
 * Holds the input for ChatDateRangePickerView, with id required by ChatBaseInput. buttonData and
 * errorText are mutable so they can be updated after creation.
 */
package com.zomato.chatsdk.chatuikit.atoms.data

import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ChatDateRangePickerViewData(
    override val id: String?,
    val title: TextData?,
    var buttonData: ChatFormButtonData?,
    var errorText:TextData? = null
): Serializable, ChatBaseInput
