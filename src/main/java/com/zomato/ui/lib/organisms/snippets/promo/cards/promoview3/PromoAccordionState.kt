/*
 * Wraps a single nullable Boolean, isAccordionChild, and has no behavior of its own.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

class PromoAccordionState(
    val isAccordionChild: Boolean?
)
