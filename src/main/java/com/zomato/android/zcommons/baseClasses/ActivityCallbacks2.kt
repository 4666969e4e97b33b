package com.zomato.android.zcommons.baseClasses

/**
 * A host activity that hands its fragments the dependencies it holds, looked up by class.
 */
interface ActivityCallbacks2 {
    /**
     * The host's instance of clazz, or null when it holds none.
     */
    fun <T> get(clazz: Class<T>): T?
}
