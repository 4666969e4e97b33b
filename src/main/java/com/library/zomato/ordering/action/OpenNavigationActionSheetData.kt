/*
 * Gson-mapped action payload for a navigation action sheet, with a list of action buttons, a
 * header and an integer sheet type, all nullable.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.ui.atomiclib.data.action.ActionData

class OpenNavigationActionSheetData : ActionData {
    @Expose
    @SerializedName("actions")
    var actions: List<UserActionButton>? = null
        /**
         * The private setter means only Gson's reflection or this class can assign the list; other
         * code only reads it.
         */
        private set

    @Expose
    @SerializedName("header")
    var header: OpenNavigationActionSheetHeaderData? = null
        private set

    @Expose
    @SerializedName("navigation_action_sheet_type")
    var navigationActionSheetType: Int? = null
}
