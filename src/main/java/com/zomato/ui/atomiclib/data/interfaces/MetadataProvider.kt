package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that provides metadata for the page that shows it.
 */
interface MetadataProvider {
    val metadata: Any?
}
