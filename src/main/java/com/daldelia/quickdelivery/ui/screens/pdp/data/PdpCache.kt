/*
 * Holds product detail responses in one shared in-memory store, each wrapped with the time it was
 * stored.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.data

import com.calvizo.calvizoCommonsKit.utils.MemoryCache
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse

object PdpCache {
  @JvmField val cache: MemoryCache<PdpResponseHolder> = MemoryCache(20)

  fun cacheResponse(productId: String, merchantId: String, pdpResponse: PdpResponse) {
    // The key is built exactly as the lookup in PdpRepository builds it, merchant id first.
    cache.put(
      PdpRequest(merchantId, productId).hashCode(),
      PdpResponseHolder(pdpResponse)
    )
  }
}
