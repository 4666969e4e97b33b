/*
 * Gson-mapped action entry that ties a field id string to the action item under its confirm_action
 * key.
 */
package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class FieldActionData(
    @SerializedName("id") @Expose val fieldID: String? = null,
    @SerializedName("confirm_action") @Expose val confirmAction: ActionItemData? = null
) : ActionData
