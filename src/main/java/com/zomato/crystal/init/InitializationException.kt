/*
 * Thrown by OrderTrackingSDK.getHandler when no client handler has been assigned.
 */
package com.zomato.crystal.init

internal class InitializationException(message: String) : Exception(message)
