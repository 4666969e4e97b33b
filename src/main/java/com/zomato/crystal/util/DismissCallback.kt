/*
 * Single-method listener told when a dismissal has finished.
 */
package com.zomato.crystal.util

interface DismissCallback {
    fun onDismiss()
}
