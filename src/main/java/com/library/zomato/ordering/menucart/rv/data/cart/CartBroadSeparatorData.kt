package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The broad separator between sections of the cart.
 */
class CartBroadSeparatorData : UniversalRvData, Serializable
