package com.zomato.ui.lib.organisms.snippets.accordion

/**
 * Host of type 6 accordion rows; a toggle of the row is reported as a click on it.
 */
interface AccordionSnippetType6Interaction : AccordionInteraction {
    fun onAccordionSnippetType6Click(data: AccordionSnippetType6Data?)

    override fun onToggleClicked(data: AccordionSnippetType6Data?) {
        onAccordionSnippetType6Click(data)
    }
}
