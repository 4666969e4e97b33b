/*
 * An exception that wraps a cause together with a descriptive message.
 */
package com.library.zomato.ordering.crystalrevolution.util

class IdentifyApiEndpointException(s: String? = "", error: Throwable) : Exception(s, error)
