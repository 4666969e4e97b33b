package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

/**
 * Promo card data as the type 3 promo view shows it: whether it sits inside an expanded
 * accordion, and whether it keeps its bottom padding.
 */
interface PromoView3Data {
    var isAccordionChild: Boolean?
    var shouldApplyBottomPadding: Boolean?
}
