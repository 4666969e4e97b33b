/*
 * Holds one label and an optional bottom padding, read from the JSON keys "label" and
 * "bottom_padding". Two models are equal only when both fields match.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

class MultiLineModel(
        @SerializedName("bottom_padding") @Expose val bottomPadding: Int? = null,
        @SerializedName("label") @Expose val textData: TextData? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An `is` check is enough here because the class is final, so no subclass can break
        // symmetry.
        if (other !is MultiLineModel) return false

        if (bottomPadding != other.bottomPadding) return false
        if (textData != other.textData) return false

        return true
    }

    override fun hashCode(): Int {
        // On a nullable value, hashCode() is Kotlin's extension that gives 0 for null, so a model
        // with both fields null hashes to 31*0+0 = 0.
        var result = bottomPadding.hashCode()
        result = 31 * result + textData.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiLineModel(bottomPadding=$bottomPadding, textData=$textData)"
    }

}
