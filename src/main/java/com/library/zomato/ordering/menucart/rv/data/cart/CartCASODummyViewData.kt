package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * An empty row marking where the cart's "complete your meal" (add-on) section goes.
 */
class CartCASODummyViewData(val identifier: String) : UniversalRvData, Serializable
