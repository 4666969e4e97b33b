/*
 * Wraps a String callback and forwards each upload URL unchanged.
 */
package com.zomato.crystal.view

internal class UploadUrlCallback(
    private val callback: Function1<String, Unit>
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        callback.invoke(url)
    }
}
