/*
 * Carries a box's title, subtitle, taxes text, error background color and two max-selection error
 * texts, all filled from JSON by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class BoxDetails : Serializable {
    @SerializedName("title")
    @Expose
    var title: TextData? = null
        /**
         * The setters are private, so outside code can only read these fields; Gson writes them by
         * reflection, which bypasses setters.
         */
        private set

    @SerializedName("sub_title")
    @Expose
    var subTitle: TextData? = null
        private set

    @SerializedName("taxes_text")
    @Expose
    var taxesText: TextData? = null
        private set

    @SerializedName("error_bg_color")
    @Expose
    var errorBgColor: ColorData? = null
        private set

    @SerializedName("max_selected_per_item_error_text")
    @Expose
    var maxSelectedPerItemErrorText: TextData? = null
        private set

    @SerializedName("max_selected_error_text")
    @Expose
    var maxSelectedErrorText: TextData? = null
        private set
}
