package com.zomato.commons.events

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide event bus. Observers are held per key string ([KeyedEvent.getKey]) until they are
 * removed; a posted [EventMessage] goes to every observer of its key on the main thread, in the
 * order they were added. An observer added twice for one key is held once.
 */
object EventBus : EventManager, EventManager2 {

    @JvmField
    val instance: EventBus = this

    @JvmStatic
    fun getInstance(): EventBus = this

    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<Observer<Any?>>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun keyOf(key: KeyedEvent): String = key.getKey() ?: key.javaClass.name

    @Suppress("UNCHECKED_CAST")
    fun register(eventKey: KeyedEvent, observer: Observer<*>) {
        observers.getOrPut(keyOf(eventKey)) { CopyOnWriteArrayList() }.addIfAbsent(observer as Observer<Any?>)
    }

    fun unregister(eventKey: KeyedEvent, observer: Observer<*>) {
        observers[keyOf(eventKey)]?.remove(observer)
    }

    override fun subscribe(key: KeyedEvent, observer: Observer<*>) = register(key, observer)

    override fun unsubscribe(key: KeyedEvent, observer: Observer<*>) = unregister(key, observer)

    fun observe(key: KeyedEvent, observer: Observer<*>) = register(key, observer)

    fun addObserver(key: KeyedEvent, observer: Observer<*>) = register(key, observer)

    fun removeObserver(key: KeyedEvent, observer: Observer<*>) = unregister(key, observer)

    override fun post(posted: EventMessage) {
        val list = observers[keyOf(posted.key)] ?: return
        // Observers read what they get as an [Event] (an [EventMessage] with its payload).
        val message = posted as? Event ?: Event(posted.key, posted.data)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            list.forEach { it.onChanged(message) }
        } else {
            mainHandler.post { list.forEach { it.onChanged(message) } }
        }
    }

    override fun send(message: EventMessage) = post(message)

    fun sendEvent(message: EventMessage) = post(message)

    fun publish(message: EventMessage) = post(message)
}
