/*
 * Holds one information row of the cart: a title and background colour set at construction, the
 * widgetBackground argument kept as infoData, and a zTitle assigned later.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.InfoData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * An information line of the cart, drawn in the colours of infoData.
 */
class CartInfoTextData(
    val title: TextData? = null,
    widgetBackground: InfoData? = null,
    val bgColor: ColorData? = null
) : UniversalRvData, Serializable {
    /**
     * widgetBackground is only a constructor parameter, so this property is where its value lives.
     */
    val infoData: InfoData? = widgetBackground
    var zTitle: ZTextData? = null
}
