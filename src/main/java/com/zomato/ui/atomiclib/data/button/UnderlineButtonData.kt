package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * The underline of an "underlined" button: its type ("dashed" or solid) and color from JSON;
 * yOffset and strokeSize are dimension resources set in code, the views falling back to their own
 * dimensions when they are null.
 */
class UnderlineButtonData(
    @SerializedName("type") @Expose var type: String? = null,
    @SerializedName("color") @Expose var color: ColorData? = null,
) : Serializable {

    var yOffset: Int? = null

    var strokeSize: Int? = null
        private set

    fun setStrokeSize(strokeSizeRes: Int) {
        strokeSize = strokeSizeRes
    }
}
