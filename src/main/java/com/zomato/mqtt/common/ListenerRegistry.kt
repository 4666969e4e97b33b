/*
 * Process-wide list of ClientEventListeners; copy-on-write, so iteration tolerates concurrent adds
 * and removes.
 */
package com.zomato.mqtt.common

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

internal object ListenerRegistry {

    val listeners = CopyOnWriteArrayList<ClientEventListener>(ArrayList<ClientEventListener>())

}
