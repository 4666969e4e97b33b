/*
 * The callback an accordion view calls on a tap; the data may be null.
 */
package com.zomato.ui.lib.organisms.snippets.accordion

interface AccordionInteraction {
    fun onToggleClicked(data: AccordionSnippetType6Data?)
}
