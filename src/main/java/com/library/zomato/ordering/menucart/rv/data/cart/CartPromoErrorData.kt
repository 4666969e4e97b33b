package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The promo row of the cart when the promo could not be applied, with a button to act on it.
 */
class CartPromoErrorData(
    val title: TextData?,
    val subtitle: TextData?,
    val buttonTitle: ButtonData?,
    val state: String?
) : UniversalRvData, Serializable
