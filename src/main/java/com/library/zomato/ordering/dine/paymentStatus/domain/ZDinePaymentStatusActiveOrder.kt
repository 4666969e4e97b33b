/*
 * Wraps one raw active order as a list item. fromOrder turns its title into styled white text,
 * keeps its postback params and records the given index, which handlePolledPageData sets to the
 * order's position in the raw list.
 */
package com.library.zomato.ordering.dine.paymentStatus.domain

import com.application.zomato.R
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusActiveOrder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZDinePaymentStatusActiveOrder(
    val title: ZTextData? = null,
    val postbackParams: String? = null,
    val index: Int? = null
) : UniversalRvData {
    companion object {
        fun fromOrder(order: DinePaymentStatusActiveOrder, index: Int?): ZDinePaymentStatusActiveOrder {
            return ZDinePaymentStatusActiveOrder(
                title = ZTextData.create(typography = 26, text = order.title,
                    textColorRes = R.color.sushi_white),
                postbackParams = order.postbackParams,
                index = index
            )
        }
    }
}
