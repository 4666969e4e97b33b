package com.library.zomato.ordering.views

import com.library.zomato.ordering.data.OrderItem
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What ClearCartBottomSheet shows and tracks, passed to it as the "init_model" argument: the
 * header and message, the two buttons (and the snippet's right button for the cart abandonment
 * source), the saved cart's items offered again in the rail, and the tracking values.
 */
class ClearCartBottomSheetData(
    val source: String? = null,
    val flow: String? = null,
    val savedCartResId: Int? = null,
    val resId: String? = null,
    val addItemValue: Double? = null,
    val isCancellable: Boolean? = null,
    val header: String? = null,
    val message: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val titleTextData: TextData? = null,
    val topButton: ButtonData? = null,
    val bottomButton: ButtonData? = null,
    val rightButton: ButtonData? = null,
    val orderItems: List<OrderItem>? = null,
    val validOrderItems: ArrayList<OrderItem>? = null,
) : Serializable
