package com.zomato.commons.actions.promos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * An offer an action works on: its id, code and type, and the actions to run once it has been
 * applied or removed. Every field may be absent.
 */
open class OfferActionBaseData(
    @SerializedName("offer_id") @Expose val offerId: String? = null,
    @SerializedName("offer_code") @Expose val offerCode: String? = null,
    @SerializedName("offer_type") @Expose val offerType: String? = null,
    @SerializedName("success_action_list") @Expose val successActionList: List<ActionItemData>? = null
) : ActionData
