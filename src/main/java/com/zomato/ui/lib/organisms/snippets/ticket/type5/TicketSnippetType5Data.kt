/*
 * Describes the Gson-mapped payload for a ticket snippet. It carries a title and four containers
 * (top, middle, bottom and right), along with a primary click action and a list of secondary ones,
 * a background gradient, a separator and a border color. Every field is nullable, so a payload may
 * supply any subset of the keys. All four containers share one nested type, so each region offers
 * the same text, image, button and background options.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker

/**
 * The SerializedName values are the JSON contract. For example, "top_container" fills
 * topContainerData. A property can be renamed freely, but changing a key string stops existing
 * payloads from parsing into that field.
 */
data class TicketSnippetType5Data(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("top_container") @Expose val topContainerData: ContainerData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainerData: ContainerData? = null,
    @SerializedName("middle_container") @Expose val middleContainerData: ContainerData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("right_container") @Expose val rightContainerData: ContainerData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_gradient") @Expose val bgGradientData: GradientColorData? = null,
    @SerializedName("separator") @Expose val separator: SnippetConfigSeparator? = null,
    @SerializedName("border_color") @Expose val borderColorData: ColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker, HasTitleData {
    /**
     * A container may carry both bgColorData and bgGradientData at once. Nothing in this type
     * picks which one takes effect, so that choice belongs to the view that reads it. Each
     * container also inherits whatever BaseTrackingData and RadiusConfigHolder declare.
     */
    data class ContainerData(
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
        @SerializedName("left_image") @Expose val leftImageData: ImageData? = null,
        @SerializedName("button") @Expose val buttonData: ButtonData? = null,
        @SerializedName("bg_color") @Expose val bgColorData: ColorData? = null,
        @SerializedName("bg_gradient") @Expose val bgGradientData: GradientColorData? = null
    ) : BaseTrackingData(), RadiusConfigHolder
}
