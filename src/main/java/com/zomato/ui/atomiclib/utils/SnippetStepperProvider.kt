/*
 * Lets a snippet expose its optional StepperData, which may be null.
 */
package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.stepper.StepperData

interface SnippetStepperProvider {
    val snippetStepperData: StepperData?
}
