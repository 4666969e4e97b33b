package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Asks for a system permission, e.g. permissionType "push_notification"; data holds what to do
 * with the answer (a ResultActionData).
 */
class AskPermissionAction(
    @Expose @SerializedName("permission_type") val permissionType: String? = null,
    @Expose @SerializedName("data") val data: ResultActionData? = null
) : ActionData
