/*
 * Address-choice action with an optional integer resId and app-wide flag. Both fields default to
 * null, so it can be built empty.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class ChooseAddressActionData(
    @SerializedName("res_id") @Expose val resId: Int? = null,
    @SerializedName("change_location_app_wide") @Expose val changeLocationAppWide: Boolean?= null
) : ActionData
