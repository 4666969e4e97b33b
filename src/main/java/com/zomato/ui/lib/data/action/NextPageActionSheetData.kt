/*
 * Action payload for a sheet with a title, a subtitle and a list of button items, with tracking
 * fields inherited from BaseTrackingData.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class NextPageActionSheetData : BaseTrackingData(), ActionData {

    @Expose
    @SerializedName("title")
    var title: TextData? = null
        /**
         * Other code can read title but not assign it, so it is filled only while building from
         * JSON.
         */
        private set

    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null
        private set

    @Expose
    @SerializedName("items")
    var items: List<ActionSheetButtonData>? = null

    var extraData: Any? = null
}
