/*
 * Holds one list item's data, read from JSON by Gson: a title, a subtitle, a left image and a
 * toggle. Each comes from its own JSON key and stays null when that key is absent. It joins the
 * shared list machinery as a UniversalRvData and takes snippet and radius behaviour from its
 * supertypes.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData

data class ActionSnippetType4Data(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,
    @SerializedName("toggle")
    @Expose
    val toggleData: ToggleButtonData? = null
) : BaseSnippetData(), UniversalRvData, RadiusConfigHolder {
    companion object ToggleRevertPayload {

    }
}
