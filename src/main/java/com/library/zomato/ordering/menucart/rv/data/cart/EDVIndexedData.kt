/*
 * Pairs a value of any type with an Int index, both read-only.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

class EDVIndexedData<T>(
    val index: Int,
    val data: T
)
