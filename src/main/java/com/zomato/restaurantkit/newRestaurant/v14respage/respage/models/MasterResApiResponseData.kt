package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

/**
 * The restaurant page's master response; MasterResApiResponseDataV2 holds its fields.
 */
typealias MasterResApiResponseData = MasterResApiResponseDataV2
