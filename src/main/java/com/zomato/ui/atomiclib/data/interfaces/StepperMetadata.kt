package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data of a stepper.
 */
interface StepperMetadata
