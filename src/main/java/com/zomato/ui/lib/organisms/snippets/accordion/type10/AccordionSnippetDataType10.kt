package com.zomato.ui.lib.organisms.snippets.accordion.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipContainerData
import java.io.Serializable

/**
 * Accordion row with a left image, a title, a subtitle, a right title and a right arrow icon.
 * Opening it shows expandedContainerData's rows; the open state is kept on that container, so a
 * rebound view keeps it. While closed, tooltipContainerData is shown under the row.
 */
data class AccordionSnippetDataType10(
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("right_title") val rightTitleData: TextData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("expanded_container") val expandedContainerData: ExpandedContainerData? = null,
    @Expose @SerializedName("tooltip_container") val tooltipContainerData: TooltipContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData {

    fun isExpanded(): Boolean? = expandedContainerData?.isExpanded

    fun setExpanded(expanded: Boolean, container: ExpandedContainerData) {
        container.isExpanded = expanded
    }

    /**
     * Rows shown while the accordion is open, with the open state.
     */
    data class ExpandedContainerData(
        @Expose @SerializedName("items") val itemsList: List<AccordionSnippetDataType10ExpandedContainerItemData>? = null,
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null
    ) : Serializable

    /**
     * Bottom button with the separator above it.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button") val bottomButton: ButtonData? = null,
        @Expose @SerializedName("top_separator") val topSeparatorData: SnippetConfigSeparator? = null
    ) : Serializable
}
