/*
 * Carries a background color and a title text that Gson reads from the "bg_color" and "title"
 * keys, and overrides titleData to meet HasTitleData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class BottomContainerData(

    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null

) : Serializable, HasTitleData
