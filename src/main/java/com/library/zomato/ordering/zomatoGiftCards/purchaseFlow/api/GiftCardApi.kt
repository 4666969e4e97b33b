package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api

/**
 * The gift card purchase pages' Retrofit interface.
 */
typealias GiftCardApi = GiftCardApiService
