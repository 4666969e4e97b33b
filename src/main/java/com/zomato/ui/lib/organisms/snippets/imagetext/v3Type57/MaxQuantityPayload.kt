/*
 * Rebind payload whose maxQuantity the renderer passes to updateMaxQuantity.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

class MaxQuantityPayload(
    source: String?,
    val maxQuantity: Int
)
