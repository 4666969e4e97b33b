/*
 * Supplies an event key equal to this object's canonical class name.
 */
package payments.zomato.wallet

import com.zomato.commons.events.EventKeyProvider

object WalletEvent : EventKeyProvider {
    override fun getKey() = WalletEvent::class.java.canonicalName
}
