/*
 * Describes one interactive child: a mutable kind, numeric and string identifiers, label content,
 * an untyped action and optional buttons.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class ZiaInteractiveChildData(
    var type: ZiaInteractiveType,
    val id: Long,
    val valueId: String,
    val content: ZiaInteractiveChildContent,
    val action: Any?,
    val buttonsData: List<ButtonData>? = null
) : ZiaBaseUIData, Serializable {

    companion object {
        /**
         * Sentinel ids for card children, in numeric and string form.
         */
        const val DEFAULT_ID_FOR_CARD = -1L
        const val DEFAULT_VALUE_ID_FOR_CARD = "-1"
    }
}
