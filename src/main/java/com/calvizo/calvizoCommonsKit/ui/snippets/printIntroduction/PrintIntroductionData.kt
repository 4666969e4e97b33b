/*
 * Gson-mapped model for the print introduction snippet, holding a title, a background image URL
 * and the feature list. It implements UniversalRvData so PrintIntroductionRenderer can register it
 * as a RecyclerView item type.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class PrintIntroductionData(
    @Expose
    @SerializedName("title")
    val title: ZTextData?,
    @Expose
    @SerializedName("bg_image_url")
    val bgImageUrl: String?,
    @Expose
    @SerializedName("features")
    val features: List<FeatureData>?
) : UniversalRvData, Serializable
