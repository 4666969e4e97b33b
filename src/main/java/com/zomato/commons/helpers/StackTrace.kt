package com.zomato.commons.helpers

/**
 * A stack trace entry as the tracking tables record it.
 */
typealias StackTrace = com.library.zomato.jumbo2.tables.StackTrace
