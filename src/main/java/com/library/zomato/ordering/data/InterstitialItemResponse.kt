/*
 * Response model for interstitial items that Gson fills by reflection. The private setters make
 * every field read-only to other code, and each field stays null when its key is missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class InterstitialItemResponse : Serializable {

    @Expose
    @SerializedName("bottom_buttons")
    var bottomButtonDataList: List<BottomButtonData>? = null
        private set

    @Expose
    @SerializedName("recommendations")
    var recommendations: ArrayList<RecommendationData>? = null
        private set

    @Expose
    @SerializedName("config")
    var config: InterstitialItemResponseConfig? = null
        private set

    @Expose
    @SerializedName("title")
    var title: TextData? = null
        private set

    @Expose
    @SerializedName("modal_type")
    var modalType: String? = null
        private set
}
