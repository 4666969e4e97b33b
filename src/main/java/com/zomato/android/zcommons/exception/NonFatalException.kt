/*
 * Open unchecked exception that wraps a cause; the second constructor also sets its own message.
 */
package com.zomato.android.zcommons.exception

open class NonFatalException : RuntimeException {
    constructor(cause: Throwable) : super(cause)

    constructor(cause: Throwable, message: String) : super(message, cause)
}
