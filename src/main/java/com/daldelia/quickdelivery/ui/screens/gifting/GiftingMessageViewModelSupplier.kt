package com.daldelia.quickdelivery.ui.screens.gifting

import androidx.core.util.Supplier

/**
 * Builds the gift message sheet's view model with its local page repository.
 */
class GiftingMessageViewModelSupplier(private val fragment: GiftingMessageBottomSheet) : Supplier<Any> {

    override fun get(): Any = GiftingMessageViewModel(GiftingMessageRepository())
}
