package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem

/**
 * Header view model of the payment and list pages, bound from a payment page header item.
 */
class PaymentPageHeaderViewModel(item: PaymentPageHeaderItem) : RestaurantPageHeaderViewModel(item)
