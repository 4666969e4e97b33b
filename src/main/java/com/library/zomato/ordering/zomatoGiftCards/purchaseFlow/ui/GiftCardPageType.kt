/*
 * Lists the screens a gift card flow can move between.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

enum class GiftCardPageType{ LANDING,CUSTOMISATION,CART,HISTORY, ORDER_DETAILS }
