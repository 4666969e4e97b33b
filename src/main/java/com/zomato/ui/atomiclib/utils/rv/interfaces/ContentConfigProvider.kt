/*
 * Marks an item as carrying optional ContentConfigData for content styling.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

interface ContentConfigProvider {
    val contentConfigData: ContentConfigData?
}
