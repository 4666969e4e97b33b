/*
 * Gson-parsed details of users with a pending payment: a title, top bill items, per-user rows and
 * a button, each null when its JSON key is absent.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.bottomsheet.DineUserItem
import java.io.Serializable

/**
 * Java serialization of this object also requires each nested type here to be Serializable.
 */
data class DinePaymentPaymentPendingUserInfo(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("top_items")
    @Expose
    val topItems: List<DinePaymentHeaderResBillInfoItem>? = null,
    @SerializedName("items")
    @Expose
    val items: List<DineUserItem>? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null
) : Serializable
