/*
 * Supplies an event key equal to this object's canonical class name.
 */
package com.zomato.dining.commons.actions.data

import com.zomato.commons.events.EventKey

object ResPageV2RefreshEventKey : EventKey {
    override fun getKey(): String? = ResPageV2RefreshEventKey::class.java.canonicalName
}
