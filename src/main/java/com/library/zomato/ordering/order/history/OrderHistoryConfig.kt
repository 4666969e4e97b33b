/*
 * Bundles a history type with top-padding and page-header flags.
 */
package com.library.zomato.ordering.order.history

class OrderHistoryConfig(
    val type: OrderHistoryType,
    val includeTopPadding: Boolean,
    val disablePageHeader: Boolean = false
)
