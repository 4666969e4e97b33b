package com.zomato.ui.lib.organisms.snippets.textbutton.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Row with a leading icon, a title, a subtitle, a price, a stepper and an optional button.
 * extraData carries the stepper's count and count type.
 */
data class TextButtonSnippetDataType2(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("price") @Expose val priceData: TextData? = null,
    @SerializedName("icon") @Expose val iconData: IconData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
    @SerializedName("extra_data") @Expose val extraData: ExtraData? = null,
    @SerializedName("bg_color") @Expose val snippetBgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData {

    /**
     * Stepper state of the row: count shown and the stepper's count type.
     */
    data class ExtraData(
        @SerializedName("count") @Expose val count: Int? = null,
        @SerializedName("count_type") @Expose val countType: Int? = null
    ) : Serializable
}
