package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that carries metadata for the page that shows it.
 */
interface MetadataHolder {
    val metadata: Any?
}
