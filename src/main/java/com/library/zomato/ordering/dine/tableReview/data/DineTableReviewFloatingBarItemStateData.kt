package com.library.zomato.ordering.dine.tableReview.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * How a floating bar item looks in one state; badge and enabled are 0 or 1 flags.
 */
data class DineTableReviewFloatingBarItemStateData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("badge") @Expose val badge: Int? = null,
    @SerializedName("badge_color") @Expose val badgeColor: ColorData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("enabled") @Expose val enabled: Int? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : Serializable
