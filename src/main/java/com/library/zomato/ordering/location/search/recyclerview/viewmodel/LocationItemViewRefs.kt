package com.library.zomato.ordering.location.search.recyclerview.viewmodel

/**
 * What a location row is bound with, kept on its view model so the row can be redrawn when its
 * item changes: the row's view model, its binding, the parent view and the adapter.
 */
class LocationItemViewRefs(
    val itemViewModel: Any?,
    val binding: Any?,
    val parent: Any?,
    val adapter: Any?
) : LocationItemVM.LocationItemListener
