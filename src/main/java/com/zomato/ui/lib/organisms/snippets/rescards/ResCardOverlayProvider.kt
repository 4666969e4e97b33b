package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with tags over its image.
 */
interface ResCardOverlayProvider : ImageTopTagCardData, ImageTopLeftTagCardData
