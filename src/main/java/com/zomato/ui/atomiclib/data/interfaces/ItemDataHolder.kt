package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item whose texts may keep a minimum number of lines, so items in a row line up. Items
 * that do not track them read 0 and ignore writes.
 */
interface ItemDataHolder {
    var titleMinLines: Int
        get() = 0
        set(value) {}

    var subtitleMinLines: Int
        get() = 0
        set(value) {}

    var subtitle2MinLines: Int
        get() = 0
        set(value) {}
}
