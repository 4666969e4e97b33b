package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Card data with a row of action buttons.
 */
interface ActionButtonsCardData {
    val actionButtons: List<ButtonData>?
}
