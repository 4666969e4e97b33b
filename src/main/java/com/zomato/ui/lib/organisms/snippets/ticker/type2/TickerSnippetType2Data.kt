/*
 * Holds the ticker snippet as Gson reads it: a title, a list of items, a bottom button and an
 * identifier. Only fields marked @Expose are read, under the JSON keys given. Each item wraps a
 * single optional image. ZTickerSnippetType2Data converts this model into the view data that
 * ZTickerSnippetType2 binds.
 */
package com.zomato.ui.lib.organisms.snippets.ticker.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class TickerSnippetType2Data(
    @SerializedName("title") @Expose override val titleData: TextData?,
    @SerializedName("items") @Expose val tickerItems: List<TickerItemData>?,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData?,
    @SerializedName("identifier") @Expose override val id: String? = null
) : BaseSnippetData(),
    HasTitleData,
    UniversalRvData,
    Identifiable {

    class TickerItemData(
        @SerializedName("image") @Expose val image: ImageData?
    ) : Serializable
}
