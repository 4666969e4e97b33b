/*
 * Extends ButtonData with badge data and an icon read from JSON.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ActionItemHighlightData
import com.zomato.ui.atomiclib.data.button.ButtonData

class ZButtonFontWithBadgeCountData : ButtonData() {
    @Expose
    @SerializedName("badge_data")
    var actionItemHighlightData: ActionItemHighlightData? = null
        /**
         * With a private setter, only this class or reflection-based parsing such as Gson can
         * assign it.
         */
        private set

    @Expose
    @SerializedName("icon")
    var iconData: IconData? = null
}
