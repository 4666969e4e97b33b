/*
 * Records per-request connection and DNS timings into a caller-owned map of CallMetric, keyed by
 * the request url. Each timing field first holds the start timestamp written by the start
 * callback. The matching end or failure callback then replaces that timestamp with the elapsed
 * milliseconds. Requests whose host NetworkUtils treats as a CDN are not recorded, and calls to
 * the same url share one entry and overwrite it.
 */
package com.zomato.commons.network

import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.zomato.commons.network.models.CallMetric
import com.zomato.commons.network.utils.NetworkUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol

/**
 * The metrics map is the one given to factory, so every listener that factory creates writes into
 * it.
 */
class MetricListener(private val metrics: HashMap<String, CallMetric>, private val callId: String) : EventListener() {

    companion object {
        /**
         * One listener per call, keyed by the call's url.
         */
        @JvmStatic
        fun factory(metrics: HashMap<String, CallMetric>): EventListener.Factory =
            EventListener.Factory { call -> MetricListener(metrics, call.request().url.toString()) }
    }

    private fun invokeIfAllowed(call: Call, block: () -> Unit) {
        if (!NetworkUtils.isCdnUrl(call.request().url.host)) {
            block()
        }
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
                            protocol: Protocol?) {
        invokeIfAllowed(call){
            val connectEndTime = System.currentTimeMillis()
            // Without a prior connectStart the start falls back to now, giving a duration near
            // zero. Example: a start stored as 1000 and an end at 1250 leave connectTime at 250.
            val connectStartTime = metrics[callId]?.connectTime ?: System.currentTimeMillis()
            val connectedDuration = connectEndTime - connectStartTime
            if (metrics.containsKey(callId)) {
                metrics[callId]?.apply {
                    connectTime = connectedDuration
                    connectionState = AppRequestMetric.ConnectionState.ESTABLISHED
                }
            } else {
                metrics[callId] = CallMetric(connectTime = connectedDuration, connectionState = AppRequestMetric.ConnectionState.ESTABLISHED)
            }
        }
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        invokeIfAllowed(call){
            // Same arithmetic as connectEnd, but the connection is marked FAILED.
            val connectFailedTime: Long = System.currentTimeMillis() - (metrics[callId]?.connectTime
                    ?: System.currentTimeMillis())
            if (metrics.containsKey(callId)) {
                metrics[callId]?.apply {
                    connectTime = connectFailedTime
                    connectionState = AppRequestMetric.ConnectionState.FAILED
                }
            } else {
                metrics[callId] = CallMetric(connectTime = connectFailedTime, connectionState = AppRequestMetric.ConnectionState.FAILED)
            }
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        invokeIfAllowed(call){
            val connectStartTime: Long = System.currentTimeMillis()
            if (metrics.containsKey(callId)) {
                // Overwrites any earlier value, so a retried connection restarts the timer;
                // connectionState is left as it was.
                metrics[callId]?.connectTime = connectStartTime
            } else {
                metrics[callId] = CallMetric(connectTime = connectStartTime)
            }
        }
    }


    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        invokeIfAllowed(call){
            val dnsEndTime: Long = System.currentTimeMillis()
            // Falls back to now when dnsStart never ran, so the duration comes out at about zero.
            val dnsStartTime: Long = metrics[callId]?.resolveTime
                    ?: System.currentTimeMillis()
            val dnsTime: Long = dnsEndTime - dnsStartTime
            if (metrics.containsKey(callId)) {
                metrics[callId]?.apply {
                    resolveTime = dnsTime
                    // Only the first resolved address is kept; an empty list would throw here.
                    ipAddress = inetAddressList[0].hostAddress
                }
            } else {
                metrics[callId] = CallMetric(resolveTime = dnsTime, ipAddress = inetAddressList[0].hostAddress)
            }
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        invokeIfAllowed(call){
            val dnsStartTime: Long = System.currentTimeMillis()
            if (metrics.containsKey(callId)) {
                // Resets resolveTime to a start timestamp even if an earlier lookup stored a
                // duration there.
                metrics[callId]?.resolveTime = dnsStartTime
            } else {
                metrics[callId] = CallMetric(resolveTime = dnsStartTime)
            }
        }
    }

}
