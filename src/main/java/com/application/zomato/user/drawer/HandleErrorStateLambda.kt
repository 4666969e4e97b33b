/*
 * Adapts a DrawerFragment into a no-argument function that calls its refreshData.
 */
package com.application.zomato.user.drawer

internal class HandleErrorStateLambda(private val `receiver`: DrawerFragment) : Function0<Unit> {
    override fun invoke() {
        `receiver`.refreshData()
    }
}
