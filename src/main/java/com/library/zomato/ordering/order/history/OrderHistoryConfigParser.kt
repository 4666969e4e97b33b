/*
 * Rebuilds an OrderHistoryConfig from fragment arguments, falling back to ALL when the bundle or
 * the stored type is missing.
 */
package com.library.zomato.ordering.order.history

import android.os.Bundle
import com.library.zomato.ordering.order.history.OrderHistoryFragment.Companion.EXTRA_TOP_PADDING
import com.library.zomato.ordering.order.history.OrderHistoryFragment.Companion.KEY_DISABLE_PAGE_HEADER
import com.library.zomato.ordering.order.history.OrderHistoryFragment.Companion.ORDER_HISTORY_TYPE

object OrderHistoryConfigParser {
    @JvmStatic
    fun parseConfig(bundle: Bundle?): OrderHistoryConfig =
        bundle?.run {
            OrderHistoryConfig(
                getSerializable(ORDER_HISTORY_TYPE) as? OrderHistoryType ?: OrderHistoryType.ALL,
                getBoolean(EXTRA_TOP_PADDING, false),
                getBoolean(KEY_DISABLE_PAGE_HEADER, true)
            )
        } ?: OrderHistoryConfig(OrderHistoryType.ALL, false)
}
