/*
 * Action data that carries a no-argument callback lambda; its type string is fixed and must be
 * matched exactly.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.models

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import java.io.Serializable

data class InvokeCallbackActionData(val callback: () -> Unit) : Serializable, ActionTyped {
    override val type: String
        get() = "invoke_callback_ction"
}
