package com.calvizo.calvizoCommonsKit.utils

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.QdCartActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

object CartActionUtils {

    const val CART_ACTION = "cart_action"

    /**
     * The generic action that adds or removes the item in the card's click action; the action
     * handler reads the cart action data and routes it to the right cart.
     */
    @JvmStatic
    fun buildCartAction(type: CartActionType, actionItemData: ActionItemData?): CalvizoGenericActionData =
        CalvizoGenericActionData(CART_ACTION, QdCartActionData(type, actionItemData))

    @JvmStatic
    fun buildGenericAction(actionType: CartActionType, actionItemData: ActionItemData?): CalvizoGenericActionData =
        buildCartAction(actionType, actionItemData)

    @JvmStatic
    fun getCartActionData(type: CartActionType, actionItemData: ActionItemData?): CalvizoGenericActionData =
        buildCartAction(type, actionItemData)
}
