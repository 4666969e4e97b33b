/*
 * Builds one checkout-impression analytics event and hands it to Jumbo.logEvent each time the
 * object is invoked, reading the four values captured at construction.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

internal class MenuTrackingImplTrackCheckoutImpression1(private val resId: Int?, private val hasMiniCart: Boolean, private val checkoutButtonText: String?, private val buttonType: String?) : () -> Unit {
    override fun invoke() {
        EventRecord.builder().apply {
                    this.eventName = "O2MenuCheckoutImpression"
                    this.var1 = resId.toString()
                    // The flag is sent as "1" or "0"; a null resId becomes the text "null", since
                    // toString on a nullable Int gives that.
                    this.var2 = if(hasMiniCart) "1" else "0"
                    this.var3 = checkoutButtonText
                    this.var4 = buttonType
                }.build().let {
            Jumbo.logEvent(it)
        }
    }
}
