/*
 * Callbacks a host implements to hear about stepper increases, failed increments and decreases on
 * a type-32 snippet's data, and about taps that carry an action item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface V3ImageTextSnippetType32Interaction {
    fun onV3ImageTextSnippetType32StepperIncrease(data: ZV3ImageTextSnippetDataType32?)
    fun onV3ImageTextSnippetType32StepperIncrementFail(data: ZV3ImageTextSnippetDataType32?)
    fun onV3ImageTextSnippetType32StepperDecrease(data: ZV3ImageTextSnippetDataType32?)
    fun onV3ImageTextSnippetType32Click(actionItemData: ActionItemData?)
}
