/*
 * Gson model holding up to two optional buttons for a bottom block.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * No constructor takes the buttons, so both stay null unless a deserializer writes the fields.
 */
class BottomContainerData : Serializable {
    @SerializedName("button1") @Expose val button1Data: ButtonData? = null
    @SerializedName("button2") @Expose val button2Data: ButtonData? = null
}
