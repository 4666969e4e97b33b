/*
 * A no-op listener that ignores each void payment event.
 */
package com.application.zomato.feedingindia.cartPage.domain

object PaymentProgressVoidListener : Function1<Void?, Unit> {
    override fun invoke(event: Void?) {}
}
