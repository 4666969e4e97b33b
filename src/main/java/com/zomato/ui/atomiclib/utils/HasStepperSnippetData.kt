package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.stepper.StepperData

/**
 * A snippet that carries a stepper: its count, click action and secondary click actions.
 */
interface HasStepperSnippetData {
    val snippetStepperData: StepperData?
}
