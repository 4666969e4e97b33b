package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Marks cards that keep their image filter and alpha when bound, whatever their inactive state.
 */
interface PlainResCardData
