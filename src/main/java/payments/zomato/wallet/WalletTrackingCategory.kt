/*
 * Supplies an event key equal to this object's canonical class name.
 */
package payments.zomato.wallet

import com.zomato.commons.events.EventKeyProvider

object WalletTrackingCategory : EventKeyProvider {
    override fun getKey() = WalletTrackingCategory::class.java.canonicalName
}
