/*
 * Supplies a base RadioButtonSnippet3 interaction whose button click does nothing and whose new
 * selection value is never refused.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonSnippet3

open class BottomSheetInteractionProvider : RadioButtonSnippet3.Interaction {
    final override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data) = Unit

    /**
     * This is the only open member, so subclasses react to selection changes here.
     */
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data) = Unit

    final override fun isRadioButtonSnippet3NewSelectedValueAllowed(newSelectedValue: Boolean): Boolean = true
}
