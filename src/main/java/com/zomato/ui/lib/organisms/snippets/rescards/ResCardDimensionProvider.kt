package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data that gives the spacing and prefix image size of its vertical subtitles.
 */
interface ResCardDimensionProvider : VerticalSubtitleSpacingCardData
