/*
 * Contract for a single notification that some action has finished.
 */
package com.zomato.chatsdk.utils.helpers

interface ActionCallback {
    fun onCompleted()
}
