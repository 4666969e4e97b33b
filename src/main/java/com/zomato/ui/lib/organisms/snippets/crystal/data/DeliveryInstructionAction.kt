/*
 * Describes, as an ActionData parsed by Gson, which address and tab the delivery instructions
 * concern and which screen asked for them.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Every field defaults to null, and the postback and v2 fields are mutable strings kept unparsed
 * here.
 */
data class DeliveryInstructionAction(
    @SerializedName("address_id")
    @Expose
    val addressId: String? = null,
    @SerializedName("tab_id")
    @Expose
    val tabId: String? = null,
    @SerializedName("source")
    @Expose
    val source: DeliveryInstructionDataSource? = null,
    @Expose
    @SerializedName("delivery_instruction_postback_params")
    var deliveryInstructionPostBackParams: String? = null,
    @Expose
    @SerializedName("delivery_instruction_v2")
    var deliveryInstructionV2Data: String? = null
) : ActionData
