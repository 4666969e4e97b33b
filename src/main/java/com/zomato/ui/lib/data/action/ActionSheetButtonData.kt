/*
 * Holds one action sheet button read from the JSON keys title, subtitle, click_action and icon.
 * Through BaseTrackingData and UniversalRvData it can carry tracking data and appear as a recycler
 * list item. Title and subtitle are fixed once built, while clickAction and icon are var and can
 * be replaced later.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ActionSheetButtonData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,

    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null,

    @SerializedName("icon")
    @Expose
    var icon: IconData? = null
) : BaseTrackingData(), UniversalRvData
