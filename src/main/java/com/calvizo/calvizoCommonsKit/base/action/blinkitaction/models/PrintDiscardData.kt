/*
 * Action payload pairing a required CartActionType with an optional nested ActionItemData; neither
 * field carries Gson annotations.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PrintDiscardData(val type: CartActionType, val data: ActionItemData? = null): ActionData
