/*
 * Signals a quantity refresh; the renderer reads the count from the snippet's current data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

class QuantityPayload(name: String?, itemQuantity: Int)
