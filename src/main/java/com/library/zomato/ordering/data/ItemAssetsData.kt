/*
 * Gson model that holds an item's previous-customisation title inside a nested class.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class ItemAssetsData: Serializable {

    @Expose
    @SerializedName("previous_customisation")
    var customization: PreviousCustomizationData? = null
        private set

    /**
     * Must stay Serializable, or serializing an ItemAssetsData with this field set throws
     * NotSerializableException.
     */
    class PreviousCustomizationData(
        @Expose @SerializedName("title") val customizationText: TextData? = null
    ) : Serializable
}
