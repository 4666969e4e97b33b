/*
 * Wraps a lambda as a (String) -> Unit that forwards each URL unchanged.
 */
package com.zomato.android.zcommons.viewModels

class ObserveUploadUrlCallback(private val callback: (url: String) -> Unit): (String) -> Unit {
    override fun invoke(url: String) {
        callback(url)
    }
}
