package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data that fills the card's animated bottom strip.
 */
interface ResCardContent {
    val bottomImageSubtitle: List<ResBottomContainer>?
}
