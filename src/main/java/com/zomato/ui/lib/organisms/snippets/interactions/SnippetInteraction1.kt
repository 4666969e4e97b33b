package com.zomato.ui.lib.organisms.snippets.interactions

/**
 * Taps on a restaurant card and on its two action items.
 */
interface SnippetInteraction1 : ActionItemInteraction
