package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

/**
 * Snippet drawn with an optional border; cornerRadius (px) and cornerType can be changed after
 * parsing to restyle its corners.
 */
data class ZV2ImageTextSnippetDataType30(
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("corner_type") var cornerType: CornerType? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("layout_config") var layoutConfigData: LayoutConfigData? = null
) : InteractiveBaseSnippetData(), UniversalRvData {

    companion object {
        // V2ImageTextSnippetDataType30 is this class under another name, so the data is used as is.
        fun convertToZV2ImageTextSnippetType30(data: V2ImageTextSnippetDataType30): ZV2ImageTextSnippetDataType30 = data
    }
}
