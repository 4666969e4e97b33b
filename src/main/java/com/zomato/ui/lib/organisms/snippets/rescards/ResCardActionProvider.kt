package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data with action buttons.
 */
interface ResCardActionProvider : ActionButtonsCardData
