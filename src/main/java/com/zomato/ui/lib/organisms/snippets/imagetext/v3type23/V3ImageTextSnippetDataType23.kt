/*
 * Holds the parsed data for an image-and-text snippet, with Gson's SerializedName mapping each
 * JSON key onto a property. A background image, a top image and a third subtitle sit at the top
 * level, while the texts, background colour and border of the lower block are grouped in the
 * nested bottom container. Every property defaults to null, so any key missing from the JSON
 * leaves that property null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type23

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import java.io.Serializable

data class V3ImageTextSnippetDataType23(
    @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null,
    @SerializedName("bg_image") @Expose val bgImageData: ImageData? = null,
    @SerializedName("top_image") @Expose val topImageData: ImageData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainer? = null,
) : BaseSnippetData(), UniversalRvData, Marker2 {

    /**
     * Implements Serializable so it can be serialized along with the snippet data that holds it.
     */
    data class BottomContainer(
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("border") @Expose val borderData: Border? = null,
        @SerializedName("title") @Expose val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
        @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
        @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    ) : Serializable

}
