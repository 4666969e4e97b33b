package com.library.zomato.ordering.menucart.rv.data.quicknavstrip

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The strip on the menu that points the user to an offer (such as a free dish) and its state.
 */
interface BaseQuickNavStripData : UniversalRvData {
    val title: TextData?
    val subtitle: TextData?
    val bgColor: ColorData?
    val actionData: ActionItemData?
}
