package com.zomato.ui.atomiclib.data.interfaces

/**
 * A list item whose list loads more.
 */
interface LoadMoreStateHolder
