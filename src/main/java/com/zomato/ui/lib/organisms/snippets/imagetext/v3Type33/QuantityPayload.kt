/*
 * Marker payload that makes the Type33 renderer refresh a snippet's quantity.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

class QuantityPayload(text: String, quantity: Int) {
}
