package com.library.zomato.commonskit.network

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.communicator
import com.zomato.commons.common.NetworkConfig
import com.zomato.commons.logging.ExceptionLogger

/**
 * Remote config for common module network configuration.
 * 
 * Firebase RemoteConfig is handled internally within the common module.
 */
object NetworkRemoteConfig : NetworkConfig {
    
    override val isLoggingEnabled: Boolean
        get() = communicator.isLogEnabled
    
    override val isDebugEnabled: Boolean
        get() = communicator.isDebugEnabled
    
    override val isCacheEnabled: Boolean
        get() = communicator.isCacheEnabled
    
    /**
     * Firebase remote config key: enable/disable retry
     */
    val retryEnabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("network_retry_enabled")
    
    override val isHttp2Enabled: Boolean
        get() = communicator.isHttp2Enabled
    
    /**
     * Firebase remote config key: enable/disable happy eyeballs
     */
    val happyEyeballsEnabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("key_enable_happy_eyeballs")
    
    override val readTimeout: Int
        get() = communicator.readTimeout
    
    override val retryCount: Int
        get() = communicator.retryCount
    
    /**
     * Firebase remote config key: max retry count
     */
    val maxRetryCount: Long = FirebaseRemoteConfig.getInstance().getLong("network_max_retry_count")
    
    /**
     * Firebase remote config key: base backoff time
     */
    val baseBackoffTime: Long = FirebaseRemoteConfig.getInstance().getLong("network_base_backoff_time")
    
    /**
     * Firebase remote config key: enable/disable retry adapter
     */
    val apiRetryAdapterEnabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("network_retry_adapter_enabled")
    
    /**
     * Firebase remote config key: disable cronet globally
     */
    val isCronetDisabled: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("is_cronet_disabled")

    override val shouldAddToCurlLogger: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("should_add_response_to_curl_logger")

    override val shouldLogCurl: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("should_enable_curl_logging_key")
    
    override val fetchCertsWithoutPinning: Boolean
            get() = try {
                val configValue = FirebaseRemoteConfig.getInstance().getValue(
                    "fetch_certs_without_pinnning"
                )
                if (configValue.getSource() == 0) {
                    true
                } else {
                    configValue.asBoolean()
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                true
            }
}
