package com.daldelia.quickdelivery.ui.screens.cart.models

import java.io.Serializable

/**
 * The sheet shown while an order is being placed: a title, the rows of the order, and a progress
 * bar that runs for progressTime milliseconds with progressOnEndText as its cancel text.
 */
data class OrderCancelBottomSheetData(
    val title: String?,
    val progressTime: Long,
    val progressOnEndText: String?,
    val bottomSheetDataList: List<CartImageTextData>?
) : Serializable
