/*
 * Builds the non-null stepper view model from StepperData. Missing values default to normal size,
 * count 0 and the enabled state. The string countType becomes an int code, and the title is
 * wrapped with ZTextData.create. The source's tracking data is copied onto the result. count stays
 * mutable after conversion.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ZStepperData(
    val title: ZTextData? = null,
    val size: String = StepperData.SIZE_NORMAL,
    val clickAction: ActionItemData? = null,
    var count: Int = 0,
    val countType: Int = 1,
    val activeState: StepperState = StepperState.EnabledState,
    val disabledMessageTextViewType: Int? = null,
    val limitConfigData: BaseLimitConfigData? = null,
    val colorConfig: StepperColorConfig? = null,
    val secondaryClickActions: List<ActionItemData>? = null
) : BaseTrackingData() {

    /**
     * The instance that fromStepperDataDefault builds for null input never goes through
     * extractAndSaveBaseTrackingData, so no tracking data is copied into it.
     */
    companion object {
        /**
         * Returns null for null data. Inside run, unqualified names read data's fields. For
         * example, count null, countType "binary" and state null give count 0, countType 0 and
         * EnabledState.
         */
        fun fromStepperData(data: StepperData?, disabledMessageTextViewType: Int? = null) = data?.run {
            ZStepperData(
                title = ZTextData.create(23, data.title),
                size = data.size ?: StepperData.SIZE_NORMAL,
                clickAction = clickAction,
                count = count ?: 0,
                // "binary" count type maps to 0, anything else to 1
                countType = if (countType == "binary") {
                    0
                } else {
                    1
                },
                activeState = activeState ?: StepperState.EnabledState,
                disabledMessageTextViewType = disabledMessageTextViewType,
                limitConfigData = limitConfigData,
                colorConfig = colorConfig,
                secondaryClickActions = secondaryClickActions
            ).also { it.extractAndSaveBaseTrackingData(this) }
        }

        /** Like fromStepperData, with a default stepper (count 0, enabled) for null data. */
        fun fromStepperDataDefault(data: StepperData?): ZStepperData = fromStepperData(data) ?: ZStepperData()
    }

}
