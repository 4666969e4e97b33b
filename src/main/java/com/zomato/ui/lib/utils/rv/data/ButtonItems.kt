/*
 * Holds a list of buttons with an orientation and an optional separator, read from JSON by Gson.
 * The list and separator have private setters, so code outside the class can only read them.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

class ButtonItems : Serializable {
    @SerializedName("items")
    @Expose
    var buttonList: ArrayList<ButtonData>? = null
        private set

    @SerializedName("orientation")
    @Expose
    val orientation: String

    @SerializedName("separator")
    @Expose
    var separatorData: SnippetConfigSeparator? = null
        private set

    /**
     * Gives orientation the value horizontal whenever the constructor runs.
     */
    init {
        orientation = "horizontal"
    }
}
