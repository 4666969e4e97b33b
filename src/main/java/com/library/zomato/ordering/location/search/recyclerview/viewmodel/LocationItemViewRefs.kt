package com.library.zomato.ordering.location.search.recyclerview.viewmodel

/**
 * What a location row is bound with, kept on its view model so the row can be redrawn when its
 * item changes: a the row's view model, b its binding, c the parent view and d the adapter.
 */
class LocationItemViewRefs(
    val a: Any?,
    val b: Any?,
    val c: Any?,
    val d: Any?
) : LocationItemVM.LocationItemListener
