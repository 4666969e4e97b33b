/*
 * Callback contract through which button click, select and update events deliver their ButtonData.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import com.zomato.ui.atomiclib.data.button.ButtonData

interface ButtonListener {
    fun onButtonClick(buttonData: ButtonData)

    fun onButtonSelect(buttonData: ButtonData)

    fun onButtonUpdate(buttonData: ButtonData)
}
