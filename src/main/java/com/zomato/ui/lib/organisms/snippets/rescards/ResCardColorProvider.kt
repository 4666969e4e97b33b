package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data that colours its separators itself.
 */
interface ResCardColorProvider : SeparatorCardData
