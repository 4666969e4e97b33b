package com.zomato.ui.lib.organisms.snippets.ticker.type2

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Receives clicks on the ticker snippet's bottom button, with the bound data's button.
 */
interface TickerListener {
    fun onButtonClicked(buttonData: ButtonData?)
}
