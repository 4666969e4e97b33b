/*
 * Callback pair: data on success, a possibly null throwable on failure.
 */
package com.zomato.commons.network

interface ResourceCallback<T> {
    fun onSuccess(data: T)
    fun onFailure(throwable: Throwable?)
}
