/*
 * Network model of the type 6 text snippet: texts, an expandable description, a border, a
 * background colour and an optional bottom container. The class and its nested container are
 * Serializable, so Java serialization of the object works only when every field's type can be
 * serialized too.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Network model of the type 6 text snippet, mapped to ZTextSnippetType6Data by its fromNetwork.
 */
class TextSnippetType6Data(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("expandable_description") @Expose val expandableDescription: TextData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainer? = null,
    @SerializedName("border") @Expose val border: Border? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable {

    /**
     * Bottom strip as it comes from the network. It has the same four fields as
     * ZTextSnippetType6BottomContainer but holds TextData where that class holds ZTextData.
     */
    class BottomContainer(
        @SerializedName("title") @Expose val titleData: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
        @SerializedName("right_button") @Expose val rightButtonData: ButtonData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
    ) : Serializable
}
