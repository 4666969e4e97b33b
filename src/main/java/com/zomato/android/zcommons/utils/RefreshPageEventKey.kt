package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKey
import com.zomato.commons.events.EventKeyProvider

/**
 * Key of the events asking a page to refresh; the event key is the class's canonical name.
 */
class RefreshPageEventKey private constructor() : EventKeyProvider, EventKey {
    override fun getKey(): String? = RefreshPageEventKey::class.java.canonicalName

    companion object {
        @JvmField
        val instance = RefreshPageEventKey()
    }
}
