package com.zomato.ui.atomiclib.data.interfaces

/**
 * Marks the data and listeners of snippet interactions.
 */
interface StepperData
