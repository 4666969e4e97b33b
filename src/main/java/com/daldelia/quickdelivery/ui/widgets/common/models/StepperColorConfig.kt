/*
 * Describes stepper colors for four states, each a StateColorConfig read from its own JSON key,
 * plus one color for text below the stepper. Any state or color missing from the JSON stays null.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class StepperColorConfig(
    @SerializedName("disabled_state") @Expose val disabledStateColorConfig: StateColorConfig? = null,
    @SerializedName("active_state") @Expose val activeStateColorConfig: StateColorConfig? = null,
    @SerializedName("inactive_state") @Expose val inactiveStateColorConfig: StateColorConfig? = null,
    @SerializedName("out_of_stock_state") @Expose val outOfStockStateColorConfig: StateColorConfig? = null,
    @SerializedName("bottom_text_color") @Expose val bottomTextColor: ColorData? = null
) : Serializable {
    /**
     * Gives the five colors one stepper state uses for its background, text background, icon,
     * border and text. Each may be null independently of the others.
     */
    data class StateColorConfig(
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("text_bg_color") @Expose val textBgColor: ColorData? = null,
        @SerializedName("icon_color") @Expose val iconColor: ColorData? = null,
        @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
        @SerializedName("text_color") @Expose val textColor: ColorData? = null
    ) : Serializable {
        override fun toString(): String {
            return "StateColorConfig(bgColor=$bgColor, textBgColor=$textBgColor, iconColor=$iconColor, borderColor=$borderColor, textColor=$textColor)"
        }
    }

    /**
     * The nested state configs print through their own toString, so one call shows every color.
     */
    override fun toString(): String {
        return "StepperColorConfig(disabledStateColorConfig=$disabledStateColorConfig, activeStateColorConfig=$activeStateColorConfig, inactiveStateColorConfig=$inactiveStateColorConfig, outOfStockStateColorConfig=$outOfStockStateColorConfig, bottomTextColor=$bottomTextColor)"
    }
}
