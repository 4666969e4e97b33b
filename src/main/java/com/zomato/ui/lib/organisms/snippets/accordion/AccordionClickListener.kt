/*
 * Forwards debounced taps on an accordion view to its interaction, passing the view's current
 * data; nothing happens without an interaction.
 */
package com.zomato.ui.lib.organisms.snippets.accordion

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class AccordionClickListener(val accordionView: AccordionType6View) : DebouncedOnClickListener(300L) {
    override fun onDebouncedClick(v: View) {
        accordionView.interaction?.onToggleClicked(accordionView.currentData)
    }
}
