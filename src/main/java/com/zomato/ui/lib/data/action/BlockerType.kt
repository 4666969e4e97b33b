/*
 * Blocker kinds that Gson maps from server strings by SerializedName, not constant name. For
 * example, BOTTOM_SHEET is read from "dine_bottom_sheet".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class BlockerType {
  @SerializedName("app_rating") @Expose APP_RATING,
  @SerializedName("alert") @Expose ALERT,
  @SerializedName("click_action") @Expose CLICK_ACTION,
  @SerializedName("dine_bottom_sheet") @Expose BOTTOM_SHEET,
  @SerializedName("tooltip") @Expose TOOLTIP,
  @SerializedName("notification_permission") @Expose NOTIFICATION_PERMISSION,
  @SerializedName("back") @Expose BACK,
  @SerializedName("open_help") @Expose OPEN_HELP
}
