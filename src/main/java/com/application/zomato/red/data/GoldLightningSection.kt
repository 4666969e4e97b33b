/*
 * Plan-page section for a timed offer banner: ribbon, title, subtitle and footer texts, a timer
 * and a click action.
 */
package com.application.zomato.red.data

import com.application.zomato.red.planpage.model.data.Sections
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.ClickActionData

class GoldLightningSection : Sections() {

    /**
     * JSON keys differ from property names, e.g. ribbon maps to ribbonText. Renaming a property is
     * harmless, but changing the annotation value breaks parsing.
     */
    @SerializedName("ribbon")
    @Expose
    var ribbonText: TextData? = null
        private set

    @SerializedName("title")
    @Expose
    var titleText: TextData? = null
        private set

    @SerializedName("subtitle")
    @Expose
    var subTitleText: TextData? = null
        private set

    @SerializedName("footer")
    @Expose
    var footerText: TextData? = null
        private set

    @SerializedName("timer")
    @Expose
    var timerData: GoldLightningTimerData? = null
        private set

    /**
     * All six fields are nullable and only Gson sets them, so a missing key leaves null.
     */
    @SerializedName("click_action")
    @Expose
    var clickAction: ClickActionData? = null
        private set
}
