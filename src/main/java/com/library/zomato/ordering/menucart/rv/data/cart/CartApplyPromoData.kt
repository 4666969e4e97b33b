/*
 * Describes a cart row offering to apply a promo, with a title, a state string, a tap action and
 * an optional popup.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PopupObject
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Unless one is passed, the background is ColorData("cider", "050"), and only bgColor is a var, so
 * it can be changed later.
 */
class CartApplyPromoData(
    val title: TextData,
    val applyPopupObject: PopupObject?,
    val state: String,
    val clickAction: ActionItemData?,
    override var bgColor: ColorData? = ColorData("cider", "050")
) : UniversalRvData, BackgroundColorHolder
