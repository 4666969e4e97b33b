package com.zomato.ui.atomiclib.utils

/**
 * Partial-update payload for a stepper row: the new count and, when the price was worked out
 * locally, the price text to show (null leaves the price as it is).
 */
data class StepperUpdatePayload(
    val price: String?,
    val count: Int
)
