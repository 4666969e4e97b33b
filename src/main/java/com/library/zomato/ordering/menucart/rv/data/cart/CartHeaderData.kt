package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.CartHeaderItemData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The header row at the top of the cart: the address or server header line, its subtitles and
 * the buttons around them. [cartHeaderServerData] keeps the server item the row was built from,
 * when there is one.
 */
class CartHeaderData(
    val title: TextData? = null,
    val subtitle1: ZTextData? = null,
    val subtitle2: ZTextData? = null,
    val subtitle1SuffixButton: ButtonData? = null,
    val subtitle1Icon: IconData? = null,
    val leftIcon: IconData? = null,
    val rightImage: ImageData? = null,
    val rightButton: ButtonData? = null,
    var bottomButton: ButtonData? = null,
    val checkboxData: CheckBoxData? = null,
    val clickAction: ActionItemData? = null,
    val bgColor: ColorData? = null,
    val titleMaxLines: Int = 1,
    val cartHeaderServerData: CartHeaderItemData? = null
) : UniversalRvData {
    var hideSeparator: Boolean = false
}
