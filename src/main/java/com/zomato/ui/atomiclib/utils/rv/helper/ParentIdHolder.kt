package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * A child item that keeps the id of the item that holds it.
 */
interface ParentIdHolder {
    var parentId: String?
}
