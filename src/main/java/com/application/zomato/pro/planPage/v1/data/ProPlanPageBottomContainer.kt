package com.application.zomato.pro.planPage.v1.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The plan page footer: a ribbon line above the buttons, which are laid out top to bottom.
 */
data class ProPlanPageBottomContainer(
    @SerializedName("ribbon") @Expose val ribbonData: RibbonData? = null,
    @SerializedName("buttons") @Expose val buttons: List<ButtonData>? = null
) : Serializable
