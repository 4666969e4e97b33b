package com.library.zomato.commonskit.network

import com.library.zomato.commonskit.communicator

/**
 * Ensure communicator is initialized before this common module uses it.
 */
object CommunicatorGuard {
    
    /**
     * Accesses communicator, which throws if it has not been initialized yet.
     */
    @JvmStatic
    fun ensureCommunicator() {
        communicator
    }
}
