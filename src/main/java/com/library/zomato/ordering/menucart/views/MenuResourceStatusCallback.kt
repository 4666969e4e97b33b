/*
 * Relays each resource status change unchanged to the fragment's communicator.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.commons.network.Resource

internal class MenuResourceStatusCallback(private val fragment: MenuFragment) : (Resource.Status) -> Unit {
    override fun invoke(status: Resource.Status) {
        fragment.communicator.onStatusChanged(status)
    }
}
