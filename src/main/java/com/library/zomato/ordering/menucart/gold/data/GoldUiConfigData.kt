/*
 * Collects optional Gson-parsed texts for Gold messaging: brand name, cancel dialog text, unlock
 * and unlocked messages, and an unlocking title.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Every field defaults to null, so missing keys parse without error; unlike GoldPurchaseTncData it
 * does not implement Serializable.
 */
data class GoldUiConfigData(

    @Expose
    @SerializedName("brand")
    val brandText: TextData? = null,

    @Expose
    @SerializedName("cancel_dialog_gold_text")
    val cancelDialogGoldText: TextData? = null,

    @Expose
    @SerializedName("order_unlock_completed_msg")
    val orderUnlockCompletedMessage: TextData? = null,

    @Expose
    @SerializedName("order_unlock_msg")
    val orderUnlockMessage: TextData? = null,

    @Expose
    @SerializedName("order_gold_unlocked_msg")
    val orderGoldUnlockMessage: TextData? = null,

    @Expose
    @SerializedName("ordersdk_gold_unlocking_title")
    val orderSdkGoldUnlockingTitle: TextData? = null,

)
