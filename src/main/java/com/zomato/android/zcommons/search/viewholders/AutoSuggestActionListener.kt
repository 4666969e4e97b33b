/*
 * Defines the callback through which a footer reports a click on its action button, passing that
 * button's data.
 */
package com.zomato.android.zcommons.search.viewholders

import com.zomato.ui.atomiclib.data.button.ButtonData

interface AutoSuggestActionListener {
    fun autoSuggestActionButtonCardButtonClicked(button: ButtonData?)
}
