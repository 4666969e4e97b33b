/*
 * Action payload for placing an order, with an is_forced flag that stays null when absent from the
 * JSON.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

class MakeOrderActionData(@SerializedName("is_forced") @Expose val isForced : Boolean? = null) : ActionData
