/*
 * Carries a row of buttons and a background colour for a snippet, read from JSON under the
 * button_data and bg_color keys.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * bgColor has no default value, so code that builds this class must pass it, while
 * buttonLayoutData may be left out.
 */
data class TextButtonSnippetType5Data(
    @Expose
    @SerializedName("button_data")
    val buttonLayoutData: ButtonLayoutData? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData?

) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder{

    /**
     * Keeps a weights list beside the button items; both lists default to null when the JSON omits
     * them.
     */
    data class ButtonLayoutData(
        @Expose
        @SerializedName("weights")
        val weights: List<Float>? = null,
        @Expose
        @SerializedName("items")
        val items: List<ButtonData>? = null
    ) : Serializable
}
