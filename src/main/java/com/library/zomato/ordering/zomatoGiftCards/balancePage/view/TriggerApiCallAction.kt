package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

/**
 * Receives the result of the claim API call for the claim screen.
 */
typealias TriggerApiCallAction = ApiCallActionCallback
