package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with a server id, used to find or compare items.
 */
interface Identifiable {
    val id: String?
}
