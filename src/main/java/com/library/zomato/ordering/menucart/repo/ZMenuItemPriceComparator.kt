/*
 * Orders ZMenuItems by ascending price; a null price sorts before any non-null one.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuItem

class ZMenuItemPriceComparator : Comparator<ZMenuItem> {
    override fun compare(
        o1: ZMenuItem,
        o2: ZMenuItem,
    ): Int = compareValues(o1.price, o2.price)
}
