package com.zomato.commons.common

/**
 * The host app's side of the network kit; see [CommonLogger].
 */
typealias NetworkCommunicator = CommonLogger
