package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with a stepper.
 */
interface SnippetStepperDataProvider
