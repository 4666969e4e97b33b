/*
 * Toolbar icon entry that pairs an icon type with its click action. Unlike the other models, its
 * properties are mutable vars and it is not a data class.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

class IconData(
        @SerializedName("icon_type") @Expose  var iconType: IconType? = null,
        @SerializedName("click_action") @Expose var clickAction: ActionItemData? = null
): Serializable
