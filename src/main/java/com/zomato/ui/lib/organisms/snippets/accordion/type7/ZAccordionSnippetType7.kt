package com.zomato.ui.lib.organisms.snippets.accordion.type7

/**
 * AccordionSnippetType7View under the name its callers use.
 */
typealias ZAccordionSnippetType7 = AccordionSnippetType7View
