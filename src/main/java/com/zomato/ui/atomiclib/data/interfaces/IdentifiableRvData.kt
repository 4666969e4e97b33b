package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item that knows the id of the item it belongs to. Items that do not track it read null
 * and ignore writes.
 */
interface IdentifiableRvData {
    var parentId: String?
        get() = null
        set(value) {}
}
