package com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel

/**
 * The gift card balance screen's view model.
 */
typealias GiftCardBalanceViewModel = GiftCardBalanceVM
