package com.zomato.commons.logging

/**
 * Reports caught exceptions and UI events; see [ExceptionLogger].
 */
typealias CrashlyticsLogger = ExceptionLogger
