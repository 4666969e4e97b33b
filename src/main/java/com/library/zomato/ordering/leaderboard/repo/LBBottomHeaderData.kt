/*
 * Gson model of the leaderboard's bottom header. It maps bg_color, info_container_1 to
 * info_container_3 and bubble_container. The first two containers share one info type, while the
 * third uses a user-info type. Every field defaults to null, so callers must cope with any part
 * being missing.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class LBBottomHeaderData(@SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
                              @SerializedName("info_container_1") @Expose val container1: LBBottomHeaderInfoData? = null,
                              @SerializedName("info_container_2") @Expose val container2: LBBottomHeaderInfoData? = null,
                              @SerializedName("info_container_3") @Expose val container3: LBBottomHeaderUserInfoData? = null,
                              @SerializedName("bubble_container") @Expose val bubbleData: LBBottomBubbleData? = null) : Serializable
