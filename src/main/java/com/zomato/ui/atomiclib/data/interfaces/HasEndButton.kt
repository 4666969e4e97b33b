package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Data with a button at its end.
 */
interface HasEndButton {
    var endButton: ButtonData?
}
