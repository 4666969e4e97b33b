/*
 * Trust manager that reports the held chain as its accepted issuers and runs no checks on client
 * chains. Server chains are checked by the platform's default X509 trust manager.
 */
package com.zomato.commons.network

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ZephyrTrustManager(private val keyMaterial: ZephyrSslData) : X509TrustManager {
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return keyMaterial.certificateChain
    }

    override fun checkClientTrusted(
        chain: Array<X509Certificate?>?,
        authType: String?
    ) {
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate?>?,
        authType: String?
    ) {
        // A null or empty server chain is rejected before the default check runs.
        if (chain.isNullOrEmpty()) throw CertificateException("Server certificate chain is empty")
        // Validate the server chain against the platform's default trust store
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default CA store; the factory is
        // built again on every call.
        factory.init(null as KeyStore?)
        val defaultTrustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
            ?: throw CertificateException("No default X509TrustManager available")
        defaultTrustManager.checkServerTrusted(chain, authType)
    }
}
