package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with tags at the top of the card.
 */
interface ResCardTopProvider : TopTagsCardData, ImageTopLeftTagCardData
