/*
 * Declares the callbacks a host implements to receive clicks and stepper increments from the type
 * 10 snippet, each with the snippet's possibly null bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

interface V2ImageTextSnippetInteraction {
    fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?)
    fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?)
    fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?)
    fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?)
    fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?)
}
