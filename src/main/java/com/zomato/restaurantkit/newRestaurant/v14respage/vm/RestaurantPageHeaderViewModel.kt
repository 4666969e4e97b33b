package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel

/**
 * View model of the payment page header layout: title, subtitle and image of a page header item.
 */
open class RestaurantPageHeaderViewModel : PageHeaderViewModel {

    constructor() : super()

    constructor(item: PageHeaderItem) : super(item)
}
