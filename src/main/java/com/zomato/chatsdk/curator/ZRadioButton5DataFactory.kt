package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The form's radio option as a type 5 radio button: its ids, title and subtitle, selected when
 * the server marks it default.
 */
fun ZRadioButton5Data.Companion.create(data: ChatRadioButton5Data): ZRadioButton5Data =
    ZRadioButton5Data(
        id = data.id,
        parentId = data.parentId,
        titleData = ZTextData.create(24, data.title),
        subtitleData = ZTextData.create(13, data.subtitle),
        isSelected = data.isDefaultSelected == true
    )
