/*
 * Wraps a cached response with its creation time in milliseconds for expiry checks.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.data

import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse

data class PdpResponseHolder(
  val pdpResponse: PdpResponse,
  val creationTime: Long = System.currentTimeMillis()
)
