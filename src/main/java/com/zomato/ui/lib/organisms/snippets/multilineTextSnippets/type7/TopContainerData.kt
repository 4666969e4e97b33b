/*
 * Gson model for a top block's title and one subtitle, exposed through the title and subtitle
 * interfaces.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class TopContainerData : Serializable, HasTitleData, HasSubtitleData {
    @SerializedName("title") @Expose
    override val titleData: TextData? = null
    /**
     * The JSON key subtitle1 fills subtitleData, the single subtitle the interface asks for.
     */
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null
}
