/*
 * Wraps one footer action, either CANCEL or SAVE, in a serializable payload.
 */
package com.zomato.ui.atomiclib.snippets

import java.io.Serializable

data class KeyboardFooterPayload(val action: Action) : Serializable {
    enum class Action {
        CANCEL,
        SAVE
    }
}
