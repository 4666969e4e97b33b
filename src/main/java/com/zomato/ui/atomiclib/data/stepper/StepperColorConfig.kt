/*
 * Holds the stepper's color settings as read from JSON by Gson and kept Serializable. Each stepper
 * state gets its own optional group of colors, and there is one shared bottom text color. Every
 * property is nullable and defaults to null, so a JSON object with missing keys still maps without
 * failing.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class StepperColorConfig(
    @SerializedName("disabled_state") @Expose val disabledStateColorConfig: StateColorConfig? = null,
    @SerializedName("active_state") @Expose val activeStateColorConfig: StateColorConfig? = null,
    @SerializedName("active_zero_state") @Expose val activeZeroStateColorConfig: StateColorConfig? = null,
    @SerializedName("inactive_state") @Expose val inactiveStateColorConfig: StateColorConfig? = null,
    @SerializedName("out_of_stock_state") @Expose val outOfStockStateColorConfig: StateColorConfig? = null,
    @SerializedName("bottom_text_color") @Expose val bottomTextColor: ColorData? = null
) : Serializable {
    /**
     * One group of colors for a single stepper state. Any key absent from the JSON stays null.
     */
    data class StateColorConfig(
        @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
        @SerializedName("text_bg_color") @Expose val textBgColor: ColorData? = null,
        @SerializedName("icon_color") @Expose val iconColor: ColorData? = null,
        @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
        @SerializedName("text_color") @Expose val textColor: ColorData? = null,
        @SerializedName("max_count_positive_action_button_color") @Expose val maxCountPositiveActionButtonColor: ColorData? = null
    ) : Serializable {

        /**
         * Uses the same format a data class generates, listing all six properties in declaration
         * order. A new property must be added here by hand, or it will be left out of the output.
         */
        override fun toString(): String {
            return "StateColorConfig(bgColor=$bgColor, textBgColor=${textBgColor}, iconColor=$iconColor, " +
                    "borderColor=$borderColor, textColor=$textColor, " +
                    "maxCountPositiveActionButtonColor=$maxCountPositiveActionButtonColor)"
        }
    }
}
