/*
 * A Gson-parsed page section for users with pending payments; the "type" key supplies the type
 * that DinePageSection requires, and any missing key leaves its field null.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.bottomsheet.DineUserItem
import java.io.Serializable

/**
 * Only title and subtitle are var, so they can be replaced after parsing, while the other fields
 * stay fixed once built.
 */
data class DinePaymentPendingUserSection(
    @SerializedName("type")
    @Expose
    override val type: String? = null,
    @SerializedName("id")
    @Expose
    val id: Long? = null,
    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null,
    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("items")
    @Expose
    val items: List<DineUserItem>? = null
): DinePageSection, Serializable
