package com.zomato.ui.lib.organisms.snippets.rescards

/**
 * Card data of a restaurant with its payload.
 */
interface ResCardAdProvider : RestaurantCardData
