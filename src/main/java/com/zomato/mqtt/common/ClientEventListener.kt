/*
 * Callback contract with one argument-less event hook.
 */
package com.zomato.mqtt.common

interface ClientEventListener {
    fun onEvent()
}
