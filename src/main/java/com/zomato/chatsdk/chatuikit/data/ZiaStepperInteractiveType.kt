/*
 * Stepper interactive kind holding a mutable, nullable minimum, maximum and count, all null by
 * default.
 */
package com.zomato.chatsdk.chatuikit.data

class ZiaStepperInteractiveType(
    override val type: String = ZiaInteractiveType.stepper,
    // Accepted but not stored
    action: StepperAction? = null,
    var minValue: Int? = null,
    var maxValue: Int? = null,
    var count: Int? = null
) : ZiaInteractiveType(type) {
    /**
     * Nested enum listing increment, decrement and fail.
     */
    enum class StepperAction {
        INCREMENT, DECREMENT, FAIL
    }
}
