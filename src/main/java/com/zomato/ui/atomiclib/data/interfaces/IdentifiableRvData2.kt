package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item with an id.
 */
interface IdentifiableRvData2 {
    val id: String?
}
