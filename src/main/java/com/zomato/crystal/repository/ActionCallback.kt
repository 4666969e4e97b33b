/*
 * Result listener for repository calls: a Serializable response on success, or a possibly null
 * cause on failure.
 */
package com.zomato.crystal.repository

import java.io.Serializable

interface ActionCallback {
    fun onSuccess(response : Serializable)
    fun onFailure(t: Throwable?)
}
