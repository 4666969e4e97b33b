package com.zomato.ui.atomiclib.data.interfaces

/**
 * A snippet that knows its rank in the list.
 */
interface SnippetMetaDataProvider {
    val rankValue: Int?
}
