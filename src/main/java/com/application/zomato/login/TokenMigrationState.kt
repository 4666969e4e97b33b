package com.application.zomato.login

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Whether the move of the login token to the oauth flow has been started in this process, so it
 * is started at most once.
 */
object TokenMigrationState {
    @JvmField
    val migrationStarted = AtomicBoolean(false)
}
