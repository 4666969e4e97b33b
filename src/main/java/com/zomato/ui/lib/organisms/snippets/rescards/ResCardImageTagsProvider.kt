package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with a multi tag and map data.
 */
interface ResCardImageTagsProvider : ResCardInfoProvider
