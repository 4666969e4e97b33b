package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem

/**
 * Header view model of pages that include the payment page header layout.
 */
open class PageHeaderViewModel : RestaurantPageHeaderViewModel {

    constructor() : super()

    constructor(item: PageHeaderItem) : super(item)
}
