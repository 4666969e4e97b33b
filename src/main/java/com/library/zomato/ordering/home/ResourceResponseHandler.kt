package com.library.zomato.ordering.home

import com.zomato.commons.network.Resource

/**
 * Maps a resource by its status: while loading, the pre-inflated items (when preInflateData says
 * so); on success, the mapped data; on error, or a success without data, what
 * manipulateErrorData makes of it.
 */
fun <T, R> Resource<T?>.handleResponse(
    preInflateData: () -> Boolean,
    manipulatePreInflateSuccessData: (T?) -> R,
    manipulateSuccessData: (T) -> R,
    manipulateErrorData: (Resource<T?>) -> Resource<R>
): Resource<R> = when (status) {
    Resource.Status.LOADING -> Resource.loading(if (preInflateData()) manipulatePreInflateSuccessData(data) else null)
    Resource.Status.SUCCESS -> data?.let { Resource.success(manipulateSuccessData(it)) } ?: manipulateErrorData(this)
    Resource.Status.ERROR -> manipulateErrorData(this)
}
