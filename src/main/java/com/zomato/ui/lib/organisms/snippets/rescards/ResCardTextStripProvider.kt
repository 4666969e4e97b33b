package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data that shows its text strip.
 */
interface ResCardTextStripProvider : TextStripCardData
