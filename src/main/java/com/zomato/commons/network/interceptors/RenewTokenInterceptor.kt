package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.tables.AuthMetrics
import com.zomato.commons.common.CommonServices
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the pre-renew token flow before proceeding with each request.
 */
class RenewTokenInterceptor : Interceptor {
  /**
   * The listener is notified before proceeding. The request proceeds even when no listener is set.
   */
  override fun intercept(chain: Interceptor.Chain): Response {
    CommonServices.getInstance().renewTokenListener?.onRenewTokenFlow(AuthMetrics.RenewTokenFlowType.PRE_RENEW)
    return chain.proceed(chain.request())
  }
}
