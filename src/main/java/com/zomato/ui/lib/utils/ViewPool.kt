package com.zomato.ui.lib.utils

/**
 * Marker for an object holding a pool of pre-built views of type T that renderers hand out in
 * order.
 */
interface ViewPool<T>
