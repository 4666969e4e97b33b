package com.zomato.crystal.data

import com.zomato.commons.events.KeyedEvent

/**
 * Keys of the app-wide events that crystal screens post.
 */
object CrystalEventKeys {

    /**
     * Posted when the user's membership changed, so screens that show it reload.
     */
    object MembershipUpdateKey : KeyedEvent {
        override fun getKey() = MembershipUpdateKey::class.java.canonicalName
    }

    @JvmField
    val membershipUpdateKey: KeyedEvent = MembershipUpdateKey
}
