package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * List item with a row of action buttons.
 */
interface RescardsItemProvider : ActionButtonsCardData
