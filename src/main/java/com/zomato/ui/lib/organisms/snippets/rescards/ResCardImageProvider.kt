package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with a tag over its image.
 */
interface ResCardImageProvider : ImageTopTagCardData
