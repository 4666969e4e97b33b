package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A rating block: a star icon (recolored by starBgColor when given), a title, and a subtitle that
 * may carry a click action.
 */
class BlockRatingItemData(
    @SerializedName("icon") @Expose val iconData: IconData? = null,
    @SerializedName("star_bg_color") @Expose val starBgColor: ColorData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: ButtonData? = null,
    @SerializedName("alignment") @Expose val alignment: String? = null,
) : Serializable
