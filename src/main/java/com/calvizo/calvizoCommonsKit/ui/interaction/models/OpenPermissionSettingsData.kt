/*
 * Action marker with no data of its own; its only content is the fixed type
 * "open_permission_settings".
 */
package com.calvizo.calvizoCommonsKit.ui.interaction.models

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import java.io.Serializable

class OpenPermissionSettingsData : Serializable, ActionTyped {
    override val type: String
        get() = "open_permission_settings"
}
