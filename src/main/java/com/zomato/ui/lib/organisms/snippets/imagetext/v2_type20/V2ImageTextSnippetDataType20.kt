package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Scratch card with an image, a title, a subtitle, a copyable code (copyContainer) and an overlay
 * shown over the card until it is scratched. id names the card's shared-element transition.
 */
data class V2ImageTextSnippetDataType20(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("copy_container") val copyContainer: CopyContainer? = null,
    @Expose @SerializedName("overlay_container") val overlayContainer: OverlayContainer? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData {

    /**
     * Code with a copy icon; the icon's click action does the copy.
     */
    data class CopyContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("copy_icon") val copyIcon: IconData? = null
    ) : Serializable

    /**
     * Image and text drawn over the card before it is scratched.
     */
    data class OverlayContainer(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null
    ) : Serializable
}
