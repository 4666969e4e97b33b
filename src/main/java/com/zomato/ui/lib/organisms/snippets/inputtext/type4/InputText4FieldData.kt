/*
 * Extends InputTextData with a JSON-mapped prefix, titles, a Long upper limit and a click action.
 * It also holds four mutable fields declared in the class body rather than the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import android.text.InputFilter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData

import java.text.DecimalFormat

data class InputText4FieldData(
    @SerializedName("prefix")
    @Expose
    val prefix: TextData? = null,
    @SerializedName("animated_title")
    @Expose
    val animatedTitle: TextData? = null,
    @SerializedName("max_value")
    @Expose
    val maxValue: Long? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null
) : InputTextData() {
    /**
     * Body properties sit outside the data-class constructor, so equals, hashCode and copy ignore
     * them, and a copy() starts with all four null.
     */
    var currencyFormatter: DecimalFormat? = null
    var disableGrouping: Boolean? = null
    var inputFilter: InputFilter? = null
    var text: String? = null

    /**
     * Prints prefix, animatedTitle, maxValue and clickAction only, leaving out the four body
     * fields.
     */
    override fun toString(): String {
        return "InputText4FieldData(" +
                "prefix=$prefix, " +
                "animatedTitle=$animatedTitle, " +
                "maxValue=$maxValue, " +
                "clickAction=$clickAction" +
                ")"
    }
}
