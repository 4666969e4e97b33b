package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext

import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.CompoundButtonBaseView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonType

/**
 * Click handling of a compound button item: a radio item only turns on (a tap on a checked one does
 * nothing), a checkbox item flips.
 */
object CompoundButtonUtils {

    fun handleCompoundButtonTypeClick(
        data: CompoundButtonDataType?,
        interaction: CompoundButtonInteraction?,
        compoundButton: CompoundButtonBaseView<*>?
    ) {
        if (data?.buttonType == CompoundButtonType.RADIO && data?.isChecked == true) return
        if (compoundButton != null) {
            // toggle flips the data, shows the state and tells the interaction.
            compoundButton.toggle()
        } else {
            data?.let { it.isChecked = it.isChecked != true }
            interaction?.onCompoundButtonChecked(data)
        }
    }
}
