/*
 * Holds the snippet as it arrives from the network: Gson fills the title, two subtitles and a
 * stepper from the JSON keys shown, and any field stays null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TextSnippetType7Data(
    @SerializedName("title")
    @Expose
    val titleData: TextData?,

    @SerializedName("subtitle1")
    @Expose
    val subtitleData: TextData?,

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData?,

    @SerializedName("stepper")
    @Expose
    val stepperData: StepperData?

) : UniversalRvData
