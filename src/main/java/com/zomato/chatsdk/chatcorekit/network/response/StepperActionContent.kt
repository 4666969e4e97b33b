package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Stepper bounds and step size are all nullable. Nothing here checks that the initial value lies
 * within min and max.
 */
data class StepperActionContent(
    @Expose @SerializedName("minValue") val minValue: Int?,
    @Expose @SerializedName("maxValue") val maxValue: Int?,
    @Expose @SerializedName("initValue") val initValue: Int?,
    @Expose @SerializedName("interval") val interval: Int?,
    @Expose @SerializedName("state") val state: ZiaStepperActionState?,
    @Expose @SerializedName("size") val size: String?,
    @Expose @SerializedName("bottom_text") val bottom_text: TextData?,
    @Expose @SerializedName("maxQuantityBreach") val maxQuantityBreach: String?
) : Serializable {
    private var chosenValue: Int? = null

    /**
     * Mutable current value, seeded from initValue or 0 when absent. Gson builds the class without
     * running its constructor, so the seed is read on access rather than set in an initialiser. It
     * is declared in the class body, so it stays out of equals, hashCode and copy.
     */
    var currValue: Int
        get() = chosenValue ?: initValue ?: 0
        set(value) {
            chosenValue = value
        }
}
