/*
 * Gson model for a gold plan header: title, subtitle, icon, background color, an optional nested
 * CrystalGoldPlanTimer and a separator flag.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * The default of false applies only when the key is absent. An explicit JSON null for
 * show_separator still yields null, so readers see null and not false.
 */
data class CrystalGoldPlanHeader(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("icon") @Expose val icon: IconData? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("timer") @Expose val timer: CrystalGoldPlanTimer? = null,
        @SerializedName("show_separator") @Expose val showSeparator: Boolean? = false
) : Serializable
