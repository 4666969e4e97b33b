package com.zomato.ui.lib.data.capsule

import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import android.text.InputType
import java.io.Serializable

/**
 * Render data of ZCapsule: a rounded, stroked input with an optional symbol (e.g. a currency sign)
 * before or after it. symbolPosition 1 puts the symbol on the right, anything else on the left.
 * visible = true forces the capsule visible; otherwise visibility (a View visibility constant) is
 * used.
 */
data class CapsuleData(
    val textData: ZTextData? = null,
    val hintData: ZTextData? = null,
    val symbolData: ZTextData? = null,
    val symbolPosition: Int? = null,
    val bgColorData: ZColorData? = null,
    val strokeColorData: ZColorData? = null,
    val visible: Boolean? = null,
    val visibility: Int? = null,
    /** ZCapsule.MODE_EDITABLE makes the field editable; any other value keeps it read-only. */
    var editable: Int? = null,
    /** The android.text.InputType of the field while editable. */
    val inputType: Int = InputType.TYPE_CLASS_TEXT
) : Serializable
