/*
 * Extends ApiCallActionData with one optional Gson field, is_v17_flow_enabled, left null when the
 * JSON omits it.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class ManageOpenOfferWallActionItemData(
    @SerializedName("is_v17_flow_enabled") @Expose val isV17FlowEnabled: Boolean? = null
) : ApiCallActionData()
