package com.calvizo.calvizoCommonsKit.network.helpers

object NetworkHelper {
    /**
     * The signed-in user's token; cleared on logout.
     */
    @Volatile
    var authToken: String? = null
}
