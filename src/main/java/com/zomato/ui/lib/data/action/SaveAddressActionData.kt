/*
 * Carries a temporary address id, read from the "temp_id" JSON key, as an action payload.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class SaveAddressActionData(@SerializedName("temp_id") @Expose val tempId: String?= "PlaceHolder") : ActionData
