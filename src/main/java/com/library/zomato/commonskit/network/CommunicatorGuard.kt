package com.library.zomato.commonskit.network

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
