/*
 * Models a dialog read from JSON, with a title, a message, a main and a cancel button label, and
 * an action string that can be compared with the constants below.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PopupObject : Serializable {
    @SerializedName("title") @Expose
    var title: String? = null

    @SerializedName("btn_label") @Expose
    var btnLabel: String? = null

    @SerializedName("cancel_btn_label") @Expose
    var cancelBtnLabel: String? = null

    @SerializedName("msg") @Expose
    var msg: String? = null

    /**
     * The JSON key is btn_action_type, not type; a missing key leaves this null, and null equals
     * none of the constants.
     */
    @SerializedName("btn_action_type") @Expose
    var type: String? = null

    /**
     * String comparison is case-sensitive, and most values are upper case while
     * change_payment_method_ofse and remove_gift are lower case; REVERT_UNLOCK holds
     * REVERT_GOLD_UNLOCK.
     */
    companion object {
        const val CONTINUE_WITH_COD_FOR_INSTRUCTION = "CONTINUE_WITH_COD_FOR_INSTRUCTION"
        const val REMOVE_INSTRUCTION_DATA = "REMOVE_INSTRUCTION_DATA"
        const val REVERT_UNLOCK = "REVERT_GOLD_UNLOCK"
        const val UNLOCK_GOLD = "UNLOCK_GOLD"
        const val CHANGE_PAYMENT = "CHANGE_PAYMENT"
        const val CHANGE_PAYMENT_METHOD = "CHANGE_PAYMENT_METHOD"
        const val CHANGE_PAYMENT_METHOD_OFSE = "change_payment_method_ofse"
        const val OPEN_MENU = "OPEN_MENU"
        const val REMOVE_GOLD_MEMBERSHIP = "REMOVE_GOLD_MEMBERSHIP"
        const val REMOVE_CONTACT = "REMOVE_CONTACT"
        const val REMOVE_GIFT = "remove_gift"
    }
}
