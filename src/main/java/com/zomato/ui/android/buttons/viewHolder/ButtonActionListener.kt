/*
 * Callback through which a button row reports an unlock tap, passing its ButtonViewData.
 */
package com.zomato.ui.android.buttons.viewHolder

interface ButtonActionListener {
    fun onUnlockButtonClicked(button: ButtonViewData)
}
