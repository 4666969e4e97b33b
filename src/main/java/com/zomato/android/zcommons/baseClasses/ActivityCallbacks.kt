package com.zomato.android.zcommons.baseClasses

/**
 * Lets a fragment reach its host: a dependency the host holds, and the host's own back handling.
 * Both have defaults, so a host implements only what it offers.
 */
interface ActivityCallbacks {
    /**
     * The host's instance of clazz, or null when it holds none.
     */
    fun <T> get(clazz: Class<T>): T? = null

    /**
     * True when the back press was consumed.
     */
    fun handleBackPress(): Boolean = false

    /**
     * False when the host turns these callbacks off.
     */
    fun isEnabled(): Boolean = true
}
