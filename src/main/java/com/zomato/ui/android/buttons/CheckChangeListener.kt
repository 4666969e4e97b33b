package com.zomato.ui.android.buttons

/**
 * Told when a check box is checked or unchecked.
 */
interface CheckChangeListener {
    fun onCheckChanged(isChecked: Boolean)
}
