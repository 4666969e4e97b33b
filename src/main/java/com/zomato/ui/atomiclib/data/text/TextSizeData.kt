package com.zomato.ui.atomiclib.data.text

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "font" of a TextData: a weight name ("regular", "semibold", ...) and a size step ("050" to
 * "900"). Both fold into one ZTextView type: the weight gives the tens digit (light 0, regular 1,
 * medium 2, semibold 3, bold 4, extrabold 5, black 6) and the size the last digit (its hundreds).
 */
open class TextSizeData @JvmOverloads constructor(
    @SerializedName("weight") @Expose var weight: String? = null,
    @SerializedName("size") @Expose var size: String? = null,
) : Serializable {

    /** The ZTextView type for this weight and size; a missing part counts as regular, 300. */
    fun buildTextSize(): Int {
        val weightIndex = when (weight?.lowercase()) {
            "thin", "extralight", "light" -> 0
            "medium" -> 2
            "semibold" -> 3
            "bold" -> 4
            "extrabold" -> 5
            "black" -> 6
            else -> 1
        }
        val sizeIndex = size?.trim()?.toIntOrNull()?.div(100)?.coerceIn(0, 9) ?: 3
        return weightIndex * 10 + sizeIndex
    }

    fun getTextType(): Int = buildTextSize()

    fun getStyle(): Int = buildTextSize()

    fun getFontSizeType(): Int = buildTextSize()
}
