/*
 * Models an action snippet that is read from JSON through Gson and holds a button, a title and a
 * background colour.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

data class ActionSnippetType2Data(
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData?
) : BaseSnippetData(), BackgroundColorHolder
