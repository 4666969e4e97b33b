package com.zomato.ui.atomiclib.data.interfaces

/**
 * Payload telling a new stepper count.
 */
interface StepperCountPayload {
    val count: Int
}
