/*
 * Rebind payload; the renderer checks only its type, then calls updateQuantity.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

class QuantityPayload(
    source: String?,
    quantity: Int
)
