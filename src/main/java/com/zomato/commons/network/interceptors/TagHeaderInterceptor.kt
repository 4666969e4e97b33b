/*
 * Rebuilds each request with the headers for its tag and a fixed Accept-Encoding. When the tag's
 * config allows it, it also rewrites URLs containing "/gw/". The first rewrite replaces the host
 * with a routing proxy and may add a header taken from a stored preference. The second removes the
 * path segment between a host marker and "/gw/".
 */
package com.zomato.commons.network.interceptors

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Converts the native input request to compatible request accepted by the backend.
 */
class TagHeaderInterceptor(private val tag: String) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val builder = request.newBuilder()

    // tag specific headers
    NetworkHelper.addHeaders(builder, tag)
    // header() replaces any Accept-Encoding value the helper or the caller set.
    builder.header("Accept-Encoding", "br, gzip")

    // url rewriter for the dev gateway
    if (NetworkConfigHolder.getConfig(tag).routeToDevGateway) {
      val url = request.url.toString()
      if (url.contains("/gw/")) {
        val host = url.substringAfter("https://").substringBefore("/gw/")
        val gatewayUrl = url.replace(host, "routing-proxy.example")
        builder.url(gatewayUrl)

        val gatewayContext = BasePreferencesManager.getString("ZDEV_GATEWAY_ROUTING_CONTEXT", "")
        // The stored preference is expected to look like "name:value". Anything after a second
        // colon is ignored, and an empty preference adds no header.
        val gatewayContextList = gatewayContext.split(":")
        if (gatewayContext.isNotEmpty() && gatewayContextList.size > 1) {
          builder.addHeader(gatewayContextList[0], gatewayContextList[1])
        }
      }
    }
    if (NetworkConfigHolder.getConfig(tag).stripDevHostPrefix) {
      // This reads the original request URL rather than the builder's. When both flags are set,
      // its URL replaces the gateway rewrite above.
      val url = request.url.toString()
      if (url.contains("/gw/")) {
        builder.url(
            url.replace(
                url.substringAfter("mesh-edge.example")
                    .substringBefore("/gw/"), ""
            )
        )

      }
    }
    // The original method and body are applied again to the rebuilt request.
    builder.method(method = request.method, body = request.body)
    return chain.proceed(builder.build())
  }

}
