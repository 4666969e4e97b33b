/*
 * Lower section of the card: a title, a subtitle and one button, each read from its own JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The key "subtitle1" fills subtitleData and "bottom_button" fills buttonData. Java serialization
 * of an instance also needs the TextData and ButtonData it holds to be serializable.
 */
data class V2ImageTextSnippetDataType58BottomContainer(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("bottom_button") val buttonData: ButtonData? = null
) : Serializable, HasTitleData, HasSubtitleData
