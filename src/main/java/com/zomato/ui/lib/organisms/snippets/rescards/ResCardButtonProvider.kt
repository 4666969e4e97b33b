package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with action buttons and toggle buttons.
 */
interface ResCardButtonProvider : ActionButtonsCardData, ToggleButtonProvider
