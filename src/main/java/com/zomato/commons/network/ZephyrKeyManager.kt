/*
 * Key manager that presents one fixed client identity from ZephyrSslData. Every alias lookup
 * returns the same certificate chain and private key, and the client alias list is the stored
 * aliases whatever key type or issuers are asked for. Alias choice and server alias lookups return
 * no stored alias.
 */
package com.zomato.commons.network

import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.X509KeyManager

class ZephyrKeyManager(private val keyMaterial: ZephyrSslData) : X509KeyManager {
    override fun getCertificateChain(alias: String?): Array<X509Certificate> {
        return keyMaterial.certificateChain
    }

    override fun getClientAliases(keyType: String?, issuers: Array<Principal>): Array<String> {
        return keyMaterial.aliases
    }

    override fun getPrivateKey(alias: String?): PrivateKey {
        return keyMaterial.privateKey
    }

    override fun chooseClientAlias(
        keyType: Array<String?>?,
        issuers: Array<Principal?>?, socket: Socket?
    ): String {
        return ""
    }

    override fun chooseServerAlias(
        keyType: String?,
        issuers: Array<Principal>, socket: Socket
    ): String {
        return ""
    }

    override fun getServerAliases(
        keyType: String?,
        issuers: Array<Principal>
    ): Array<String?> {
        return arrayOfNulls<String>(0)
    }
}
