package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The applied promo row of the cart; its button removes the promo, after removePopupObject when
 * that is set.
 */
class CartPromoAppliedData(
    val title: TextData?,
    val subtitle: TextData?,
    val buttonTitle: ButtonData?,
    val rightTitle: TextData?,
    val popupObject: PopupObject?,
    val state: String?
) : UniversalRvData, Serializable
