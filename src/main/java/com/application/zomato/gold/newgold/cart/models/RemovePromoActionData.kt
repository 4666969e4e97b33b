/*
 * Action payload for removing a promo: a form key and value plus an optional action for success,
 * typed as ActionData so it fits generic action fields.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Unlike its sibling models this is a plain class, so equals, hashCode and toString keep the
 * default identity behaviour; all three fields default to null.
 */
class RemovePromoActionData(@Expose
                            @SerializedName("form_key")
                            val formKey: String? = null,
                            @Expose
                            @SerializedName("form_value")
                            val formValue: String? = null,
                            @Expose
                            @SerializedName("success_action")
                            val successActionData: ActionItemData? = null
) : ActionData
