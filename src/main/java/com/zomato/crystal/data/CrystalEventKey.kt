/*
 * Singleton keyed event; getKey returns its canonical name,
 * com.zomato.crystal.data.CrystalEventKey.
 */
package com.zomato.crystal.data

import com.zomato.commons.events.KeyedEvent

object CrystalEventKey : KeyedEvent {
    override fun getKey() = CrystalEventKey::class.java.canonicalName
}
