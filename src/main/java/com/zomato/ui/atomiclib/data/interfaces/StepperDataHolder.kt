package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that holds a stepper.
 */
interface StepperDataHolder
