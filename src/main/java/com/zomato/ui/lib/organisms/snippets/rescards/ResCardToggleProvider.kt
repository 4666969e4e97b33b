package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with toggle buttons looked up by key.
 */
interface ResCardToggleProvider : ToggleButtonProvider
