package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Title of AccordionSnippetDataType8: the text, plus the button at its top right whose action a
 * tap on the title container sends.
 */
class AccordionSnippetType8TitleData(
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData? = null
) : TextData()
