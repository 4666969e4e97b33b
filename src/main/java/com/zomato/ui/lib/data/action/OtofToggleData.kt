/*
 * Gson-parsed toggle state for one item: its name, its amount and whether it is selected, usable
 * wherever ActionData is expected.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OtofToggleData(
    @SerializedName("item_name")
    @Expose
    val itemName: String?,
    @SerializedName("amount")
    @Expose
    val amount: Double?,
    @SerializedName("is_selected")
    @Expose
    val isSelected: Boolean?
) : ActionData
