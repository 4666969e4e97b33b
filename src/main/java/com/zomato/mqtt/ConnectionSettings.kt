package com.zomato.mqtt

/**
 * The broker login and how often (in seconds) the connection is kept alive.
 */
class ConnectionSettings(val userId: String?, passwordText: String?, val keepAlive: Int) {

    /**
     * The password as the connect options take it; null when there is none.
     */
    val password: CharArray? = passwordText?.toCharArray()
}
