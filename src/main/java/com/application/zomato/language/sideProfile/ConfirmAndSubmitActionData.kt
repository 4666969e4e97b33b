/*
 * Gson-mapped action payload that holds a list of per-field entries and one action item, read from
 * the success_action key.
 */
package com.application.zomato.language.sideProfile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

data class ConfirmAndSubmitActionData(
    @SerializedName("fields") @Expose val fields: ArrayList<FieldActionData>? = null,
    @SerializedName("success_action") @Expose val successAction: ActionItemData? = null
) : ActionData
