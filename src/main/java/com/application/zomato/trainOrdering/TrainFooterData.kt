/*
 * Gson data class for the train ordering page footer: a title exposed through HasTitleData, a type
 * 4 checkbox snippet and a bottom button. All three are nullable, and the class is Serializable
 * like the other page models.
 */
package com.application.zomato.trainOrdering

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import java.io.Serializable

data class TrainFooterData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("checkbox_data")
    @Expose
    val checkBoxData: CheckBoxSnippetType4Data?,
    @SerializedName("bottom_button")
    @Expose
    val footerBottomButton: ButtonData?
) : HasTitleData, Serializable
