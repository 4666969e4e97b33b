package com.zomato.ui.atomiclib.data.textbutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * Gson model for a title, subtitle and button snippet; every field is nullable, so a key missing
 * from the JSON leaves that field null.
 */
data class TextButton1Data(

        // title type data to hold the title values
        @Expose
        @SerializedName("title")
        val titleData: TextData?,


        // subtitle type data to hold the Subtitle values
        @Expose
        @SerializedName("subtitle")
        val subtitleData: TextData?,

        // button data
        @Expose
        @SerializedName("button")
        val buttonData: ButtonData?,

        @Expose
        @SerializedName("button_description")
        val buttonDescription: TextData?

) : BaseSnippetData()
