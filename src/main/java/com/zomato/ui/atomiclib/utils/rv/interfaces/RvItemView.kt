package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * Marks a view that is shown as an item of a RecyclerView.
 */
interface RvItemView
