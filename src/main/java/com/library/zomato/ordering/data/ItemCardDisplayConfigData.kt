/*
 * Gson-filled display settings for an item card: an id and type that name the config, plus a
 * background colour and a title. Setters are private, so only reflection or the class itself can
 * write them.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class ItemCardDisplayConfigData : Serializable {
    @Expose
    @SerializedName("id")
    var configId: String? = null
        private set

    @Expose
    @SerializedName("type")
    var configType: String? = null
        private set

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null
        private set

    @Expose
    @SerializedName("title")
    var title: TextData? = null
        private set
}
