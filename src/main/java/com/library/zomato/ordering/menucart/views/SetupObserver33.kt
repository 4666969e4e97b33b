/*
 * Passes each id it receives to the communicator's onIdChanged.
 */
package com.library.zomato.ordering.menucart.views

internal class SetupObserver33(private val fragment: MenuFragment) : (Int) -> Unit {
    override fun invoke(id: Int) {
        fragment.communicator.onIdChanged(id)
    }
}
