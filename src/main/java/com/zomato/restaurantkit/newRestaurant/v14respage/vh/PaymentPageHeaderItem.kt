package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem

/**
 * Page header row of the payment and list pages; an item built without a title gets one bound
 * later.
 */
open class PaymentPageHeaderItem : PageHeaderItem {

    constructor() : super()

    constructor(pageTitle: String?) : super(pageTitle)
}
