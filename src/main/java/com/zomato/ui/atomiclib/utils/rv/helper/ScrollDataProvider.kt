/*
 * Lets an item expose RecyclerView scroll state that helpers can reset.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData

interface ScrollDataProvider {
    val scrollData: RecyclerViewScrollData
}
