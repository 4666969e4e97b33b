package com.library.zomato.ordering.menucart.rv.data

/**
 * Partial-update payload giving a header its new top corner radius, in pixels.
 */
class MenuHeaderCornerPayload(val cornerRadius: Float)
