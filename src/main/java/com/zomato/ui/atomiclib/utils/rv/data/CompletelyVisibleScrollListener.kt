package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Marker for items that want CompletelyVisiblePayload updates as they become fully visible or stop being so.
 */
interface CompletelyVisibleScrollListener
