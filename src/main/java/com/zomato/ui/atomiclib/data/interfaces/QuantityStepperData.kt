package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data of a quantity stepper.
 */
interface QuantityStepperData
