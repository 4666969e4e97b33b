/*
 * Host callbacks for a type-23 snippet: clicks (flagged when they come from the stepper), stepper
 * decrements, failed increments, and button taps with their selection state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

interface ImageTextV2Type23Listener {
    fun onV2ImageTextSnippetType23Clicked(
        data: V2ImageTextSnippetDataType23?,
        isClickedOnStepper: Boolean
    )

    fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?)
    fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?)
    fun onV2ImageTextSnippetType23ButtonClicked(
        data: V2ImageTextSnippetDataType23?,
        isSelected: Boolean
    )
}
