package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The loader shown in place of the bill while it is calculated: its height in pixels and its
 * background colour int.
 */
class CartBillProgressData(val loaderHeight: Int, val loaderBgColor: Int) : UniversalRvData, Serializable
