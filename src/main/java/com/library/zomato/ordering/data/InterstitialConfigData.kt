/*
 * Gson-parsed settings for an interstitial flow: whether it is enabled, an item count cap, an API
 * call, and a popup impression cap.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

import java.io.Serializable

class InterstitialConfigData : Serializable {
    /**
     * The class has a no-argument constructor, so this false default remains when the key is
     * absent, while an explicit JSON null replaces it.
     */
    @SerializedName("is_flow_enabled")
    @Expose
    val isFlowEnabled: Boolean? = false

    @SerializedName("max_required_item_count")
    @Expose
    var maxRequiredItemCount: Int? = null
        private set

    @SerializedName("api_data")
    @Expose
    var interstitialApiData: ApiCallActionData? = null
        private set

    /**
     * Defaults to 1 when the key is absent.
     */
    @SerializedName("popup_max_impression_count")
    @Expose
    val popupMaxImpressionCount: Int? = 1
}
