package com.daldelia.quickdelivery.ui.screens.gifting

import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * The sheet's text fields get the side offsets; the rest defers to the default spacing.
 */
class GiftingSpacingHelper(val adapter: UniversalAdapter) : SpacingHelper() {

    override fun shouldApplyOffset(position: Int): Boolean? = adapter.getItemOrNull(position) is TextFieldData
}
