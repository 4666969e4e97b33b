/*
 * Forwards each type-4 checkbox click to the train ordering fragment so it can recompute its
 * button state, ignoring the clicked data.
 */
package com.application.zomato.trainOrdering

import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.ZCheckboxType4Snippet

class CheckboxInteraction (
    private val fragment: TrainOrderingFragment
) : ZCheckboxType4Snippet.InteractionListener {

    override fun onZCheckBoxType4Clicked(data: CheckBoxSnippetType4Data?) {
        fragment.updateButtonState()
    }
}
