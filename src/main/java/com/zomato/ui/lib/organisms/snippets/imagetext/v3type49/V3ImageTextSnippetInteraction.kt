package com.zomato.ui.lib.organisms.snippets.imagetext.v3type49

import com.zomato.ui.atomiclib.data.stepper.StepperData

/**
 * Callbacks of V3ImageTextSnippetType49View: a tap on the snippet (with the bound data, or null
 * before any bind) and a stepper change (with the bound stepper data after its value is written).
 */
interface V3ImageTextSnippetInteraction {
    fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, isSelected: Boolean = false)
    fun onStepperValueChanged(stepperData: StepperData)
}
