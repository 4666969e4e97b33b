/*
 * Gson model for the timer inside CrystalGoldPlanHeader: a title, an integer duration and a
 * background color, each null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class CrystalGoldPlanTimer(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("duration") @Expose val duration: Int? = null,
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable
