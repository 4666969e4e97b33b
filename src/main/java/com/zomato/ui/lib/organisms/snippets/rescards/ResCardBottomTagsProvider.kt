package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with tags at the bottom of the card.
 */
interface ResCardBottomTagsProvider : BottomTagsCardData, ImageBottomRightTagCardData
