package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Marks cards whose separators are coloured with their own separatorColor.
 */
interface SeparatorCardData
