/*
 * Single-method callback that receives a message as a String.
 */
package com.zomato.mqtt

interface MessageListener {
    fun onMessage(message: String)
}
