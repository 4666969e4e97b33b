package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data with an id.
 */
interface IdProvider {
    val id: String?
}
