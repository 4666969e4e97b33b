package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Marks cards that show their text strip.
 */
interface TextStripCardData
