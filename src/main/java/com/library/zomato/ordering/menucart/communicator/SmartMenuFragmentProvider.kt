/*
 * Declares access to the menu fragment and the smart menu fragment, either of which may be absent.
 */
package com.library.zomato.ordering.menucart.communicator

import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.smartmenu.SmartMenuFragment

interface SmartMenuFragmentProvider {
    fun getMenuFragment(): MenuFragment?
    fun getSmartMenuFragment(): SmartMenuFragment?
}
