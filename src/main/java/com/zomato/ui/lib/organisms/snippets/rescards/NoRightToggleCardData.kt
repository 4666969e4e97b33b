package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Marks cards whose right toggle views are left untouched by the shared card helper.
 */
interface NoRightToggleCardData
