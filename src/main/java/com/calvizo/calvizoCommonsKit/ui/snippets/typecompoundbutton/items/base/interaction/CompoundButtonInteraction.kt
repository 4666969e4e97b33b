package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction

import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType

/**
 * Told when an item of a compound button group is checked or unchecked.
 */
interface CompoundButtonInteraction {
    fun onCompoundButtonChecked(type: CompoundButtonDataType?)
}
