/*
 * Describes one snippet's payload as parsed by Gson from the "bg_color", "top_container",
 * "bottom_container" and "id" keys, with a top area of icons, image, texts, radius and colour, and
 * a bottom area of two buttons. The rvItemData constructor parameter has no serialization
 * annotations; it is filled through setRvItemData from RvItemDataSetter and read back through
 * getRvItemData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

import java.io.Serializable

/**
 * Because rvItemData is a data-class constructor parameter, it takes part in equals, hashCode and
 * copy, so two payloads with the same JSON compare unequal once they hold different attached
 * items.
 */
data class V3ImageTextSnippetDataType29(
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("top_container") @Expose val topContainer: TopContainer? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainer? = null,
    @SerializedName("id") @Expose override var id: String? = null,
    private var rvItemData: UniversalRvData? = null
) : BaseSnippetData(), Identifiable, UniversalRvData, Marker2, RvItemDataSetter {

    /**
     * Replaces any item stored before; passing null clears it.
     */
    override fun setRvItemData(rvItemData: UniversalRvData?) {
        this.rvItemData = rvItemData
    }

    /**
     * An explicit getter is needed because the backing property is private.
     */
    fun getRvItemData(): UniversalRvData? = rvItemData

    /**
     * titleData and subtitleData override RadiusConfigHolder members while reading the "title" and
     * "subtitle1" keys; cornerRadius is a var, so it can change after parsing.
     */
    data class TopContainer(
        @SerializedName("icon") @Expose val icon: IconData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("right_icon") @Expose val rightIcon: IconData? = null,
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
        @SerializedName("corner_radius") @Expose var cornerRadius: Int? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
    ) : RadiusConfigHolder

    /**
     * Either button may be null when its key is absent from the JSON.
     */
    data class BottomContainer
        (
        @SerializedName("button") @Expose val button: ButtonData? = null,
        @SerializedName("button2") @Expose val button2: ButtonData? = null
    ) : Serializable
}
