package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data whose rating row is followed by a second subtitle.
 */
interface ResCardRatingProvider : Subtitle2CardData
