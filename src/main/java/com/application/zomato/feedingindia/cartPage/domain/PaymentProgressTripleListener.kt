/*
 * A listener for payment progress updates that ignores every update.
 */
package com.application.zomato.feedingindia.cartPage.domain

object PaymentProgressTripleListener : Function1<Triple<Long, Int, String>, Unit> {
    override fun invoke(progress: Triple<Long, Int, String>) {}
}
