/*
 * Client certificate chain, its private key and alias names, shared by the Zephyr key and trust
 * managers.
 */
package com.zomato.commons.network

import java.security.PrivateKey
import java.security.cert.X509Certificate

class ZephyrSslData(
    val certificateChain: Array<X509Certificate>,
    val privateKey: PrivateKey,
    val aliases: Array<String>
)
