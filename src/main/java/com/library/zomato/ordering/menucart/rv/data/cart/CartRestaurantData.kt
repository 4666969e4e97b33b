/*
 * Wraps a CartResInfoData so restaurant details can sit in a list as UniversalRvData.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.menucart.models.CartResInfoData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CartRestaurantData(val data: CartResInfoData) : UniversalRvData
