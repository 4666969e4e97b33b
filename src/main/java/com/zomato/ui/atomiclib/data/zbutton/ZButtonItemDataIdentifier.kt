package com.zomato.ui.atomiclib.data.zbutton

/**
 * Identifiers of ZButtonItemData that pages act on.
 */
object ZButtonItemDataIdentifier {
    const val OPEN_O2_MENU = "open_o2_menu"
}
