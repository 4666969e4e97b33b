/*
 * Hands each Bundle it receives to the communicator, which opens a page with it.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle

internal class SetupObserver34(private val fragment: MenuFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        fragment.communicator.openPageWithBundle(bundle)
    }
}
