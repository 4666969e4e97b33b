/*
 * Holds a stepper control's settings as Gson reads them from JSON, matching each @Expose field to
 * its serialized key. The nested state object is decoded by StepperStateDeserializer.
 * ZStepperData.fromStepperData later turns this nullable form into a view model with defaults
 * filled in. sizeType turns the size string into an integer code.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every field is nullable, so an explicit JSON null can replace a default such as size; sizeType
 * and fromStepperData both fall back to normal size in that case.
 */
data class StepperData(
    @Expose @SerializedName("title") var title: TextData? = null,
    @Expose @SerializedName("size") var size: String? = SIZE_NORMAL,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("count") var count: Int? = null,
    @Expose @SerializedName("count_type") val countType: String? = null,
    @Expose @SerializedName("state") var activeState: StepperState? = null,
    @Expose @SerializedName("should_hide") var shouldHide: Boolean? = false,
    @Expose @SerializedName("bottom_text") var bottomText: TextData? = null,
    @Expose @SerializedName("limit_config") var limitConfigData: BaseLimitConfigData? = null,
    @Expose @SerializedName("color_config") var colorConfig: StepperColorConfig? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : BaseTrackingData(), SecondaryClickActionsProvider {

    companion object {
        const val STEPPER_INCREASE = 1
        const val STEPPER_DECREASE = 2

        const val SIZE_NORMAL = "normal"
        const val SIZE_LARGE = "large"
        const val SIZE_MEDIUM = "medium"
        const val SIZE_SMALL = "small"
        const val SIZE_MINI = "mini"

        /**
         * These strings match the "type" value that StepperStateDeserializer compares to pick a
         * state subclass.
         */
        const val STATE_DISABLED = "disabled"
        const val STATE_ENABLED = "enabled"
    }

    /**
     * Maps mini to 3, small to 2, medium to 4 and large to 5. Normal, null or any unknown string
     * gives 1, so "medium" yields 4 and "huge" yields 1.
     */
    val sizeType: Int
        get() = when (size) {
            SIZE_MINI -> 3
            SIZE_SMALL -> 2
            SIZE_MEDIUM -> 4
            SIZE_LARGE -> 5
            else -> 1
        }
}
